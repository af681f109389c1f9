/*
 * Gathers the expiry, privacy flag and selected entries for a new share and maps them to a
 * ShareCreateRequest, one Item0 per entry in list order.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.enums.ShareObjectType
import com.cloud.sophon.android.models.requests.ShareCreateRequest

data class GalteFenRequestDto(
    var expirationType: ShareExpirationType,
    var isPrivate: Boolean,
    var list: List<GalteFenRequestItemDto>,
) {

    /**
     * One selected entry; isDirectory picks its share object type through
     * ShareObjectType.fromIsDirectory.
     */
    data class GalteFenRequestItemDto(
        var fileId: String,
        var fileParentId: String,
        var isDirectory: Boolean
    )

    /**
     * An empty list produces a request with no items, since nothing here checks the size.
     */
    fun toShareCreateRequest(): ShareCreateRequest {
        /**
         * PERMANENT sends a null expire, and every other type sends its toSeconds() value.
         * private is set from isPrivate.
         */
        return ShareCreateRequest(
            expire = expirationType.takeIf { it != ShareExpirationType.PERMANENT }?.toSeconds(),
            list = list.map { item ->
                ShareCreateRequest.Item0(
                    objectId = item.fileId,
                    shareObjectType = ShareObjectType.fromIsDirectory(item.isDirectory).type
                )
            },
            private = isPrivate
        )
    }
}
