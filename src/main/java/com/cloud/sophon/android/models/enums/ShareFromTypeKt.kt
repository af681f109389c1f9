/*
 * Converts a share origin to its server scene. The when has no else, so each new ShareFromType
 * must get a branch here.
 */
@file:JvmName("ShareFromTypeKt")

package com.cloud.sophon.android.models.enums

import com.cloud.sophon.android.models.enums.server.ServerShareSceneType

fun ShareFromType.toServerShareSceneType(): ServerShareSceneType {
    return when (this) {
        ShareFromType.LINK -> ServerShareSceneType.LINK_SHARE
        ShareFromType.CODE -> ServerShareSceneType.CODE_SHARE
    }
}
