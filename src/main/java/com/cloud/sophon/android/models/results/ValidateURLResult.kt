package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * URL验证结果
 * @param validUrls 有效的URL列表
 */
@Serializable
data class ValidateURLResult(
    val validUrls: List<String> = emptyList()
)
