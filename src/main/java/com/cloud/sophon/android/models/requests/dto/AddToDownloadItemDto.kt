package com.cloud.sophon.android.models.requests.dto

/**
 * @description： 添加返回下载项的dto
 */
data class AddToDownloadItemDto(
    /** 要下载的文件id **/
    var fileId: String,

    /** 要下载的文件名 **/
    var fileName: String,

    /** 文件大小 **/
    var fileSize: Long,
)
