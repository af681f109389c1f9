/*
 * Holds paging for the recycle-bin list and copies page and pageSize into the server bean
 * unchanged, with no range check.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.RecycleBinListRequest

/**
 * 回收站列表请求
 *
 * param page 页码默认1
 * param pageSize 每页数量默认20
 */
data class RecycleBinListRequestDto(val page: Int = 1, val pageSize: Int = 20) {

    /**
     * 转换成与server交互的RequestBean
     */
    fun toRecycleBinListRequest(): RecycleBinListRequest {
        return RecycleBinListRequest(page = page, pageSize = pageSize)
    }

}
