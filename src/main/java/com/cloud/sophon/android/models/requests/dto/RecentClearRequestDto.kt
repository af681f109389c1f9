package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.RecentClearRequest

/**
 * 清除最近文件请求
 */
data class RecentClearRequestDto(val fileRecentId: String) {

    companion object {
        /**
         * 批量转换成与server交互的RequestBean
         */
        fun List<RecentClearRequestDto>.toRecentClearRequest(): RecentClearRequest {
            // An empty list sends null viewIds rather than an empty list; order and duplicates
            // are kept.
            return RecentClearRequest(
                viewIds = this.takeIf { it.isNotEmpty() }
                    ?.map { it.fileRecentId }?.toMutableList()
            )
        }
    }
}
