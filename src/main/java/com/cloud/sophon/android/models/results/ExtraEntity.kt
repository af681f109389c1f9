/*
 * Carries task, file, progress and error fields as one record for kotlinx.serialization to encode
 * or decode.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so the serializer treats each one as optional
 * and a missing key decodes to null instead of failing.
 */
@Serializable
data class ExtraEntity(
    val taskId: String? = null,
    val url: String? = null,
    val title: String? = null,
    val duration: Int? = null,
    val filesize: String? = null,
    val taskStatus: Int? = null,
    val createTime: String? = null,
    val endTime: String? = null,
    val progress: Double? = null,
    val downloadSpeed: Int? = null,
    val fileId: String? = null,
    val errorMessage: String? = null,
    val coverImage: String? = null,
    val code: Int? = null,
    val errId: Int? = null,
    val errCode: String? = null,
    val errMsg: String? = null,
    val totalTaskCount: Int? = null,
    val failedTaskCount: Int? = null,
)
