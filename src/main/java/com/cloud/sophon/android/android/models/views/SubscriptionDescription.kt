package com.cloud.sophon.android.android.models.views

/**
 * 订阅权益描述信息
 */
data class SubscriptionDescription(
    var title: Int? = null,
    val description: Int? = null
)
