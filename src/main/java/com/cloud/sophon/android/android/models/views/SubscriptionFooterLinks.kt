package com.cloud.sophon.android.android.models.views

/**
 * UI 数据：订阅协议链接数据
 */
data class SubscriptionFooterLinks(
    val id: Int,
    val text: Int,
    val url: String
)
