package com.cloud.sophon.android.models.requests.dto

/**
 * 记录待移动的文件
 *
 * @property fileId 文件ID
 * @property isDirectory 是否是文件夹
 */
data class DirectoryWaitMoveDto(
    var fileId: String,
    var isDirectory: Boolean
)
