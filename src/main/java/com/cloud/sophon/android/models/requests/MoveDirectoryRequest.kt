/*
 * Serializable request body that moves the listed source directories into one destination
 * directory.
 */
package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

@Serializable
data class MoveDirectoryRequest(
    val dstDirId: String = "",
    val srcDirIds: List<String> = listOf(),
)
