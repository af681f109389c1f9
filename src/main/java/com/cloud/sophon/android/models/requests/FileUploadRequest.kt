/*
 * Holds the metadata of a file to upload, encoded as a JSON object by kotlinx.serialization.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps each camelCase property to a snake_case key, for example lastModified to
 * last_modified.
 */
@Serializable
data class FileUploadRequest(
    @SerialName("last_modified") val lastModified: Long,
    @SerialName("mime_type") val mimeType: String,
    @SerialName("name") val name: String,
    @SerialName("path") val path: String,
    @SerialName("policy_id") val policyId: String,
    @SerialName("size") val size: Long
)
