package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * 回收站 - 还原文件(夹)参数
 */
@Serializable
data class RecycleBinRestoreRequest (
    val dirIds: List<String>? = null,
    val fileIds: List<String>? = null
)
