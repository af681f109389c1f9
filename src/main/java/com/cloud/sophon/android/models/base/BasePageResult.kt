package com.cloud.sophon.android.models.base

import kotlinx.serialization.Serializable

/**
 * 基础分页结果 DTO
 *
 * 包含分页查询结果的基本信息和数据。
 *
 * @property total 总记录数
 * @property page 当前页码
 * @property pageSize 每页大小
 * @property items 当前页的数据项
 * @param T 数据项类型
 */
@Serializable
open class BasePageResult<T>(
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 10,
    val items: List<T>? = null
) {
    /**
     * Every item is printed in full, and a null list prints as null.
     */
    override fun toString(): String =
        "BasePageResult(total=$total, page=$page, pageSize=$pageSize, items=$items)"
}
