/*
 * Serializable body carrying the upload session ID; with no SerialName, its JSON key stays
 * sessionId.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class FileUploadSessionCompleteRequest(
    val sessionId: String = ""
)
