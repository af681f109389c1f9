package com.cloud.sophon.android.models.base

import kotlinx.serialization.Serializable

/**
 * 基础分页请求 DTO
 *
 * 包含分页查询所需的基本参数。
 *
 * @property page 当前页码（从1开始）
 * @property pageSize 每页大小
 */
@Serializable
open class BasePageRequest(
    val page: Int = 1,
    val pageSize: Int = 20
)
