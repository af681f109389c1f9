/*
 * Splits a batch of restore items into a directory id list and a file id list for one server
 * request, the same way the delete conversion does.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.RecycleBinRestoreRequest

/**
 * 还原/恢复文件、文件夹请求
 */
data class RecycleBinRestoreRequestDto(
    var fileId: String,
    var isDirectory: Boolean
) {

    companion object {
        /**
         * 还原/恢复文件、文件夹请求转换成与server交互的RequestBean，批量请求
         */
        fun List<RecycleBinRestoreRequestDto>.toRecycleBinRestoreRequest(): RecycleBinRestoreRequest {
            // An empty side is sent as null, so a single folder gives dirIds = [its id] and
            // fileIds = null.
            return RecycleBinRestoreRequest(
                dirIds = this.filter { it.isDirectory }
                    .map { it.fileId }
                    .takeIf { it.isNotEmpty() },
                fileIds = this.filter { !it.isDirectory }
                    .map { it.fileId }
                    .takeIf { it.isNotEmpty() }
            )
        }
    }
}
