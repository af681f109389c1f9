/*
 * Holds decoded JSON lists of strings, one list per key, with snake_case keys mapped to camelCase
 * properties through SerialName.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cloudDownload lacks a default, so decoding fails when "cloud_download" is absent, while any
 * other missing key yields an empty list.
 */
@Serializable
data class VipGroup(
    @SerialName("cloud_download")
    val cloudDownload: List<String>,
    val default: List<String> = listOf(),
    @SerialName("dir_transfer")
    val dirTransfer: List<String> = listOf(),
    @SerialName("file_transfer")
    val fileTransfer: List<String> = listOf(),
    val ocr: List<String> = listOf(),
    @SerialName("pdf_convert")
    val pdfConvert: List<String> = listOf(),
    @SerialName("pdf_sign")
    val pdfSign: List<String> = listOf(),
    val recyclebin: List<String> = listOf(),
    val space: List<String> = listOf(),
    val upload: List<String> = listOf(),
    val zip: List<String> = listOf()
)
