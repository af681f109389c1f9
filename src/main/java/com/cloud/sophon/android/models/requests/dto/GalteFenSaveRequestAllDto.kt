/*
 * Groups share-save entries under a share ID and splits them into a directory transfer request and
 * a file transfer request, both carrying the sharer's user ID and share ID taken from a
 * ReceiveShareInfoDto. Only the first entry's target directory is sent for the whole batch, so a
 * different target on a later entry has no effect.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.TransferDirectoryRequest
import com.cloud.sophon.android.models.requests.TransferFileRequest
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto

/**
 * 转存请求 要所有保存的目录、文件放在同级列表
 *
 * @param shareId 资源分享ID
 * @param fileList 资源保存实体类列表
 */
data class GalteFenSaveRequestAllDto(
    var shareId: String,
    var fileList: MutableList<GalteFenSaveRequestDto>
) {
    companion object {
        /**
         * The shareId sent comes from userInfo, not from this object's shareId field. A blank
         * target such as "  " becomes null, and an empty fileList gives a null destination and no
         * source IDs.
         */
        fun GalteFenSaveRequestAllDto.toTransferDirectoryRequest(userInfo: ReceiveShareInfoDto): TransferDirectoryRequest {
            // 只保存目录，目标目录ID为空白时不传
            return TransferDirectoryRequest(
                transferUid = userInfo.shareUserId,
                shareId = userInfo.shareId,
                dstDirId = fileList.firstOrNull()?.targetDirectoryId?.takeIf { it.isNotBlank() },
                srcDirIds = fileList.filter { x -> x.isDirectory }.map { x -> x.fileId },
            )
        }

        /**
         * Same as the directory variant but keeps only entries that are not directories, so
         * calling both covers every entry.
         */
        fun GalteFenSaveRequestAllDto.toTransferFileRequest(userInfo: ReceiveShareInfoDto): TransferFileRequest {
            // 只保存文件，目标目录ID为空白时不传
            return TransferFileRequest(
                transferUid = userInfo.shareUserId,
                shareId = userInfo.shareId,
                dstDirId = fileList.firstOrNull()?.targetDirectoryId?.takeIf { it.isNotBlank() },
                srcFileIds = fileList.filter { x -> !x.isDirectory }.map { x -> x.fileId },
            )
        }
    }
}
