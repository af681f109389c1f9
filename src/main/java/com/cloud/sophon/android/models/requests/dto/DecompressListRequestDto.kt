package com.cloud.sophon.android.models.requests.dto

import kotlinx.serialization.Serializable

/**
 * 解压任务列表入参
 * @property page 页码
 * @property pageSize 页大小
 */
@Serializable
data class DecompressListRequestDto(
    val page: Int = 1,
    val pageSize: Int = 20
)
