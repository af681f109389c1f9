/*
 * Serializable value holding file IDs and delete flags, shaped like the directory request.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when any key is absent.
 */
@Serializable
data class DeleteFileRequest(
    val fileIds: List<String> = emptyList(),
    val force: Boolean = false,
    val parentDirId: String = "",
    val unlink: Boolean = false,
)
