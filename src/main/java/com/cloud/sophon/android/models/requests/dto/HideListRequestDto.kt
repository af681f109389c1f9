/*
 * Holds paging settings for the hidden-file list, defaulting to page 1 with 20 items, and copies
 * them unchanged into a HideListRequest.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.HideListRequest

/**
 * 请求分页数据时数据 隐藏文件列表请求保存实体类
 *
 * @property page 页码(默认第一页)
 * @property pageSize 每页数量(默认20)
 */
data class HideListRequestDto(
    val page: Int = 1,
    val pageSize: Int = 20
) {
    fun toHideListRequest(): HideListRequest {
        return HideListRequest(
            page = page,
            pageSize = pageSize
        )
    }
}
