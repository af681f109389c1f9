/*
 * Holds a file id and its new name as a serializable request body.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class FileRenameRequest(
    val fileId: String = "",
    val newName: String = ""
)
