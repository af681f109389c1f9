/*
 * Holds the input for creating a directory and converts it to a DirectoryCreateRequest.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.DirectoryCreateRequest

data class DirectoryCreateRequestDto (
    var directoryName: String,
    var lastStackDirectoryPath: String?,
    var lastStackDirectoryId: String?,
)
{
    fun toDirectoryCreateRequest() : DirectoryCreateRequest
    {
        // lastStackDirectoryPath is not carried over, and a null lastStackDirectoryId passes
        // through as a null parentDirId.
        return DirectoryCreateRequest(
            dirName = directoryName,
            parentDirId = lastStackDirectoryId
        )
    }
}
