/*
 * Holds one file's metadata for kotlinx.serialization, with size and dates kept as strings.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails unless every field is present.
 */
@Serializable
data class FileDetails(
    val id: String,
    val name: String,
    val size: String,
    val thumbs: Thumbs,
    val path: String,
    val type: Int,
    val queryDate: String,
    val updateAt: String,
    val createAt: String,
    val previewUrl: String,
    val dirParentId: String,
    val isHidden: Boolean,
    val duration: Int
)
