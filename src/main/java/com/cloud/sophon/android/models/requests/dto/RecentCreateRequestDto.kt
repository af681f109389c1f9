/*
 * Wraps a file id for a create-recent-file call and copies it into the server request bean.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.RecentCreateRequest

/**
 * 创建最近文件请求
 */
data class RecentCreateRequestDto(var fileId: String) {

    /**
     * 转换成与server交互的RequestBean
     */
    fun toRecentCreateRequest(): RecentCreateRequest {
        return RecentCreateRequest(fileId = fileId)
    }

}
