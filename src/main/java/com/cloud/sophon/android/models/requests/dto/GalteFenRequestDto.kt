package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.ShareObjectType
import com.cloud.sophon.android.models.requests.ShareCreateRequest

data class GalteFenRequestDto(
    var expirationType: ShareExpirationType,
    var isPrivate: Boolean,
    var list: List<GalteFenRequestItemDto>,
) {

    data class GalteFenRequestItemDto(
        var fileId: String,
        var fileParentId: String,
        var isDirectory: Boolean
    )

    fun toShareCreateRequest(): ShareCreateRequest {
        /**
         * PERMANENT sends a null expirationTime, and every other type sends its toSeconds() value.
         * Shares are always created active, with pv set from isPrivate.
         */
        return ShareCreateRequest(
            expirationTime = expirationType.takeIf { it != ShareExpirationType.PERMANENT }?.toSeconds(),
            objectsList = list.map { item ->
                ShareCreateRequest.Item(
                    fileId = item.fileId,
                    type = ShareObjectType.fromIsDirectory(item.isDirectory).type
                )
            },
            active = true,
            pv = isPrivate
        )
    }
}
