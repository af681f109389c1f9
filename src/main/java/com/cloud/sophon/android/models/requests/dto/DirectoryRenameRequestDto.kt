/*
 * Holds one rename target and builds either a directory or a file rename request from it, with
 * name sent as newName.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.DirectoryRenameRequest
import com.cloud.sophon.android.models.requests.FileRenameRequest

data class DirectoryRenameRequestDto(
    var fileId: String,
    var name: String,
    var isDirectory: Boolean,
) {
    /**
     * fileId goes out as dirId; the caller decides which conversion applies.
     */
    fun toDirectoryRenameRequest(): DirectoryRenameRequest {
        return DirectoryRenameRequest(
            dirId = fileId,
            newName = name
        )
    }

    fun toFileRenameRequest(): FileRenameRequest {
        return FileRenameRequest(
            fileId = fileId,
            newName = name
        )
    }
}
