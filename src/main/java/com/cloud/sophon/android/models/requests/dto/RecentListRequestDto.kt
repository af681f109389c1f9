package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.RecentListRequest

/**
 * 最近文件列表请求
 * @param page 页码默认1
 * @param pageSize 每页数量默认20
 */
data class RecentListRequestDto(val page: Int = 1, val pageSize: Int = 20) {

    /**
     * 转换成与server交互的RequestBean
     */
    fun toRecentListRequest(): RecentListRequest {
        // Page and pageSize pass through unchecked, so zero or negative values reach the server.
        return RecentListRequest(page = page, pageSize = pageSize)
    }

}
