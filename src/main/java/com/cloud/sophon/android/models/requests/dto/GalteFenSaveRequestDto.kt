/*
 * Describes one item to save from a share, with list extensions that split such items into
 * directory and file transfer requests sent to the first item's target directory.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.TransferDirectoryRequest
import com.cloud.sophon.android.models.requests.TransferFileRequest

/**
 * 转存请求 请求字段
 *
 * @param fileId 指定保存的id
 * @param fileParentId 父文件夹id
 * @param isDirectory 表示是否为文件夹
 * @param targetDirectoryId 保存至自己的文件夹id
 */
data class GalteFenSaveRequestDto(
    var fileId: String,
    var fileParentId: String,
    var isDirectory: Boolean,
    var targetDirectoryId: String
) {
    companion object {
        fun List<GalteFenSaveRequestDto>.toTransferDirectoryRequest(): TransferDirectoryRequest {
            // Unlike the All variant, a blank targetDirectoryId is passed through unchanged, and
            // only the destination and source IDs are supplied.
            return TransferDirectoryRequest(
                dstDirId = firstOrNull()?.targetDirectoryId,
                srcDirIds = filter { x -> x.isDirectory }.map { x -> x.fileId }
            )
        }


        /**
         * An empty list gives a null dstDirId and no file IDs.
         */
        fun List<GalteFenSaveRequestDto>.toTransferFileRequest(): TransferFileRequest {
            // 转存文件时，传递第一项的目标目录ID
            return TransferFileRequest(
                dstDirId = firstOrNull()?.targetDirectoryId,
                srcFileIds = filter { x -> !x.isDirectory }.map { x -> x.fileId }
            )
        }
    }


}
