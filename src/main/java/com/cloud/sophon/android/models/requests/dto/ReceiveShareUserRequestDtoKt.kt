/*
 * Converts the two receive-share DTOs into server request beans; the two overloads share one name
 * and are picked by receiver type.
 */
@file:JvmName("ReceiveShareUserRequestDtoKt")

package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.toServerShareSceneType
import com.cloud.sophon.android.models.requests.ReceiveShareUserRequest
import com.cloud.sophon.android.models.requests.ReceiveShareUserRequest2

/**
 * 已分享给我接收分享请求转换成与server交互的RequestBean
 */
fun ReceiveShareUserRequestDto.toReceiveShareUserRequest(): ReceiveShareUserRequest {
    // The scene is sent as the string form of the server scene code mapped from fromType.
    return ReceiveShareUserRequest(
        shareId = shareId,
        scene = fromType.toServerShareSceneType().code.toString()
    )
}

/**
 * 已分享给我接收分享请求转换成与server交互的RequestBean
 */
fun ReceiveShareUserRequestDto2.toReceiveShareUserRequest(): ReceiveShareUserRequest2 {
    // Same mapping as above, plus the message passed through unchanged.
    return ReceiveShareUserRequest2(
        shareId = shareId,
        scene = fromType.toServerShareSceneType().code.toString(),
        message = message
    )
}
