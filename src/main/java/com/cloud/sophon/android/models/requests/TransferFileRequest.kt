package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * 转移文件请求
 */
@Serializable
data class TransferFileRequest(
    // 转移UID
    val transferUid: String = "",
    // 分享ID
    val shareId: String = "",
    // 目标目录ID
    val dstDirId: String? = null,
    // srcFileList
    val srcFileIds: List<String> = emptyList(),
)
