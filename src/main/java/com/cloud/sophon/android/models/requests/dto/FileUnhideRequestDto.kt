package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.HideFileRequest

/**
 * 取消文件隐藏DTO
 *
 * @property fileId 文件ID，唯一标识要取消隐藏的文件
 */
data class FileUnhideRequestDto(
    val fileId: String
) {
    companion object {
        /**
         * 将FileUnhideRequestDto列表转换为HideFileRequest
         *
         * 此扩展函数提供了一种将DTO列表转换为请求模型的便捷方式，
         * 用于指示服务器应该取消隐藏这些文件
         *
         * @return HideFileRequest 包含文件ID列表和取消隐藏状态
         */
        fun List<FileUnhideRequestDto>.toHideFileRequest(): HideFileRequest {
            // Uses the same request type as hiding, and only hiddenStatus = false tells the two apart,
            // so this flag must stay false.
            return HideFileRequest(
                fileIds = map { x -> x.fileId },
                hiddenStatus = false
            )
        }
    }
}
