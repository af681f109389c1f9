/*
 * Groups several file paths with optional, mutable directoryId, chId and chDirId, the last two
 * defaulting to null.
 */
package com.cloud.sophon.android.models.dto.parameter

data class AddUploadTaskDto(
    val filePathList: List<String>,
    var directoryId: String?,
    var chId: String? = null,
    var chDirId: String? = null,
)
