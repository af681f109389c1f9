/*
 * Pairs a share id with the type it came from.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ShareFromType

data class ShareCodeListRequestDto(
    var shareId: String,
    val fromType: ShareFromType,
)
