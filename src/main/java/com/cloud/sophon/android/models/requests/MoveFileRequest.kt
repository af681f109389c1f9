/*
 * Serializable request body that moves the listed source files into one destination directory.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class MoveFileRequest(
    val dstDirId: String = "",
    val srcFileIds: List<String> = listOf(),
)
