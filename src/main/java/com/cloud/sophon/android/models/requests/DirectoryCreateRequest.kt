/*
 * Serializable request payload carrying a directory name and an optional parent directory id that
 * may be null.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class DirectoryCreateRequest(
    val dirName: String = "",
    val parentDirId: String? = null
)
