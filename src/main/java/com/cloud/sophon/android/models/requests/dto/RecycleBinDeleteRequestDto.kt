/*
 * Splits a batch of recycle-bin delete items into a directory id list and a file id list for one
 * server request, using each item's isDirectory flag.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.RecycleBinDeleteRequest

/**
 * 删除回收站文件、文件夹请求
 */
data class RecycleBinDeleteRequestDto(
    var fileId: String,
    var isDirectory: Boolean
) {

    companion object {
        /**
         * 删除回收站文件、文件夹请求转换成与server交互的RequestBean,批量请求
         */
        fun List<RecycleBinDeleteRequestDto>.toRecycleBinDeleteRequest(): RecycleBinDeleteRequest {
            // Each list keeps input order, and an empty side becomes null, so two files and no
            // folders give dirIds = null.
            return RecycleBinDeleteRequest(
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
