package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * 回收站 - 文件(夹)列表参数
 */
@Serializable
class RecycleBinListRequest (
    var page: Int = 1,
    var pageSize: Int = 20
)
