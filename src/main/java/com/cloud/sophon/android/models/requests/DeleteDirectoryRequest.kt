/*
 * Serializable value holding the directory IDs to delete and the delete flags.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts missing keys.
 */
@Serializable
data class DeleteDirectoryRequest(
    val dirIds: List<String> = emptyList(),
    val force: Boolean = false,
    val parentDirId: String = "",
    val unlink: Boolean = false,
)
