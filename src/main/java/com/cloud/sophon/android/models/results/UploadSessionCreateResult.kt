/*
 * Holds the decoded reply to creating an upload session, reading the JSON key "file" into
 * fileInfo.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a reply missing any key still decodes, leaving zero, an empty
 * string or an empty DirectoryListFileResult.
 */
@Serializable
data class UploadSessionCreateResult(
    val chunkSize: Long = 0,
    val expire: String = "",
    val sessionId: String = "",
    val uploadUrl: String = "",
    @SerialName("file")
    val fileInfo: DirectoryListFileResult = DirectoryListFileResult()
)
