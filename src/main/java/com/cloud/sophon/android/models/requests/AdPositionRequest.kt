package com.cloud.sophon.android.models.requests

// AdPositionRequest 对象
data class AdPositionRequest(
    val name: String,
    val enabled: Long,
    val platforms: PlatformsRequest,
)
