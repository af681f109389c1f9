package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.MoveDirectoryRequest
import com.cloud.sophon.android.models.requests.MoveFileRequest

data class RentaFenRequestDto (
    var fileId: String,
    var fileParentId: String,
    var isDirectory: Boolean,
    var targetDirectoryId : String
)
{
    companion object
    {
        fun List<RentaFenRequestDto>.toMoveDirectoryRequest() : MoveDirectoryRequest
        {
            // The target is read from the first item only. An empty list gives an empty
            // dstDirId and no srcDirIds.
            return MoveDirectoryRequest(
                srcDirIds = this.filter { it.isDirectory }.map { it.fileId },
                dstDirId = this.firstOrNull()?.targetDirectoryId ?: "")

        }

        fun List<RentaFenRequestDto>.toMoveFileRequest() : MoveFileRequest
        {
            // Only non-directories are kept, so a list holding only directories gives empty
            // srcFileIds.
            return MoveFileRequest(
                srcFileIds = this.filter { !it.isDirectory }.map { it.fileId },
                dstDirId = this.firstOrNull()?.targetDirectoryId ?: "")
        }
    }
}
