/*
 * Plain holder of stack, file name, directory path and directory id; only stackId may be null.
 */
package com.cloud.sophon.android.models.requests.dto

data class DirectoryListRequestDto(
    var stackId: String?,
    var fileName:String,
    var directoryPath:String,
    var directoryId:String,
)
