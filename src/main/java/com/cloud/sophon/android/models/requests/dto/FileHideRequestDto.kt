/*
 * Holds the ID of one file to hide; a list of these becomes one HideFileRequest with hiddenStatus
 * true.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.HideFileRequest

/**
 * 文件隐藏
 *
 * @property fileId 文件ID
 */
data class FileHideRequestDto(
    val fileId: String
) {
    companion object {
        /**
         * The IDs keep the list's order, and an empty list gives a request with no file IDs.
         */
        fun List<FileHideRequestDto>.toHideFileRequest(): HideFileRequest {
            return HideFileRequest(
                fileIds = map { x -> x.fileId },
                hiddenStatus = true
            )
        }
    }
}
