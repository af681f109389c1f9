package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * 回收站 - 彻底删除文件(夹)参数
 */
@Serializable
data class RecycleBinDeleteRequest (
    val dirIds: List<String>? = null,
    val fileIds: List<String>? = null
)
