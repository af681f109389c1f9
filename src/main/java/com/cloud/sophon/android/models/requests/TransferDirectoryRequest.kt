package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * 云存储转存操作，转存空间目录到另一个空间
 */
@Serializable
data class TransferDirectoryRequest(
    val transferUid: String = "",
    val shareId: String = "",
    val dstDirId: String? = null,
    val srcDirIds: List<String> = emptyList(),
    val channelId: String? = null
)
