package com.cloud.sophon.android.models.requests.dto

import kotlinx.serialization.Serializable

/**
 * 课件压缩包(压缩文件夹)查看入参
 */
@Serializable
data class DirectoryCompressListRequestDto(
    var fileId: String,
    var compressFileId: String?,
    var password: String = "",
    var isRememberPassword: Boolean = false
)
