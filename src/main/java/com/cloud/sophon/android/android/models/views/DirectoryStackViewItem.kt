/*
 * Holds one directory-stack entry as a mutable view model, built by the companion factory, which
 * copies every field of a DirectoryStackListResultDto with the same name and type.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.results.dto.DirectoryStackListResultDto

data class DirectoryStackViewItem(
    var fileName: String,
    var directoryPath: String,
    var directoryId: String,
    var stackId: String,
    var isRootDirectory: Boolean,
    var shareId: String,
    var compressFileId: String,
) {
    companion object {
        /**
         * Copies fields one-to-one, with no conversion, defaulting or null handling, so the result
         * matches the DTO at call time. Later reassigning a field on either object does not change
         * the other.
         */
        fun fromDirectoryStackListResultDto(dto: DirectoryStackListResultDto): DirectoryStackViewItem {
            return DirectoryStackViewItem(
                fileName = dto.fileName,
                directoryPath = dto.directoryPath,
                directoryId = dto.directoryId,
                stackId = dto.stackId,
                isRootDirectory = dto.isRootDirectory,
                shareId = dto.shareId,
                compressFileId = dto.compressFileId,
            )
        }
    }
}
