package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ShareFromType

/**
 * 已分享给我接收分享请求
 */
data class ReceiveShareUserRequestDto2(
    var shareId: String = "",
    val fromType: ShareFromType,
    val message: String = ""
)
