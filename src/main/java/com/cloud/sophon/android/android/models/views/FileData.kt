/*
 * Immutable file entry where only name and size are required; other fields default to null, type
 * to UN_KNOW, hide to 1.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.FileListType

data class FileData(
    val id: Int? = null,
    val name: String,
    val size: String,
    val duration: String? = null,
    val watchedPercentage: String? = null,
    val date: String? = null,
    val type: FileListType = FileListType.UN_KNOW,
    val hide: Int = 1
)
