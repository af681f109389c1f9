/*
 * Request body holding the upload session ids to delete; the list defaults to empty.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class FileUploadSessionDeleteRequest(
    val sessionIds:List<String> = emptyList()
)
