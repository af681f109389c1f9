/*
 * Holds a directory id and its new name as a serializable request body.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class DirectoryRenameRequest(
    val dirId: String = "",
    val newName: String = ""
)
