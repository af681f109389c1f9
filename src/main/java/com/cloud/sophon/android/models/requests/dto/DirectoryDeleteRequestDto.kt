/*
 * Splits one mixed selection into a directory-delete request and a file-delete request by the
 * isDirectory flag, and both take the parent id from the first entry.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.DeleteDirectoryRequest
import com.cloud.sophon.android.models.requests.DeleteFileRequest

data class DirectoryDeleteRequestDto
(
    var fileId: String,
    var fileParentId: String,
    var isDirectory: Boolean
)
{
    companion object
    {
        fun List<DirectoryDeleteRequestDto>.toDeleteDirectoryRequest() : DeleteDirectoryRequest
        {

            // An empty list gives no dirIds and an empty parentDirId; entries with differing
            // parents still all use the first entry's parent.
            return DeleteDirectoryRequest(
                dirIds = this.filter { it.isDirectory }.map { it.fileId },
                parentDirId = this.firstOrNull()?.fileParentId ?: ""
            )

        }

        fun List<DirectoryDeleteRequestDto>.toDeleteFileRequest() : DeleteFileRequest
        {

            return DeleteFileRequest(
                fileIds = this.filter { !it.isDirectory }.map { it.fileId },
                parentDirId = this.firstOrNull()?.fileParentId ?: ""
            )

        }
    }
}
