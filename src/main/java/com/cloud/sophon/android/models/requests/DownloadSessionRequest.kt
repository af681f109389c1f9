/*
 * Holds a file id as the serializable body of a download-session request.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class DownloadSessionRequest(
    val fileId: String = ""
)
