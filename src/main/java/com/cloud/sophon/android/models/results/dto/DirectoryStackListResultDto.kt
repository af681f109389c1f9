package com.cloud.sophon.android.models.results.dto

import java.util.UUID

//目录栈
data class DirectoryStackListResultDto(
    //目录栈唯一标识
    var stackId: String = UUID.randomUUID().toString().replace("-", ""),
    //目录名称
    var fileName: String,
    //目录路径
    var directoryPath: String,
    //目录ID
    var directoryId: String,
    //分享Id
    var shareId: String = "",
    //压缩文件id
    var compressFileId: String = "",
    //是否根目录
    var isRootDirectory: Boolean = false,
)
