/*
 * Copies a share creation result field for field into a mutable data class; no value is
 * transformed or checked, so each field holds what the result carried.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.results.ShareCreateResult

data class ShareCreateResultDto(
    var content: String,
    var link: String,
    var message: String,
    var title: String,
    var shareId: String,
) {
    companion object {
        fun fromShareCreateResult(item: ShareCreateResult): ShareCreateResultDto {
            return ShareCreateResultDto(
                content = item.content,
                link = item.link,
                message = item.message,
                title = item.title,
                shareId = item.shareId,
            )
        }
    }
}
