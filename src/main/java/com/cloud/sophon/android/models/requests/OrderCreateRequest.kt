package com.cloud.sophon.android.models.requests

import kotlinx.serialization.Serializable

/**
 * 创建订单请求
 */
@Serializable
public data class OrderCreateRequest(
    val payMethod: Int = 0,
    val platform: Int = 0,
    val productId: String = ""
)
