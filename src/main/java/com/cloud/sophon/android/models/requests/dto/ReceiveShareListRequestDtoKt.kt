/*
 * Converts a ReceiveShareListRequestDto into a ReceiveShareListRequest with an extension function.
 */
@file:JvmName("ReceiveShareListRequestDtoKt")

package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.toServerShareSceneType
import com.cloud.sophon.android.models.requests.ReceiveShareListRequest

fun ReceiveShareListRequestDto.toReceiveShareListRequest(): ReceiveShareListRequest {
    // The origin type's server scene code is sent as a string.
    return ReceiveShareListRequest(directoryId, shareId,this.fromType.toServerShareSceneType().code.toString())
}
