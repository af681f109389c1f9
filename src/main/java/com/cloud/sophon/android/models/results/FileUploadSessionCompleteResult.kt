/*
 * Serializable result of completing an upload session, carrying the file's details.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileUploadSessionCompleteResult(
    @SerialName("file")
    val fileInfo: DirectoryListFileResult = DirectoryListFileResult()
)
