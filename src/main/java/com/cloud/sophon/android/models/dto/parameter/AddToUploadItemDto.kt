/*
 * Holds one file path with an optional, mutable directory id and optional scene.
 */
package com.cloud.sophon.android.models.dto.parameter

data class AddToUploadItemDto(
    val filePath: String,
    var directoryId: String?,
    val scene: Long?
)
