package com.cloud.sophon.android.models.requests

/**
 * 广告配置
 */
data class AdConfigRequest(
    val global: GlobalAdSettingsRequest,
    val ads: List<AdItemRequest>,
)
