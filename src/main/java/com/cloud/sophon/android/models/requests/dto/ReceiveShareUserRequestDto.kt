/*
 * Holds a share ID and the origin type of a received share.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ShareFromType

data class ReceiveShareUserRequestDto(
    var shareId: String,
    val fromType: ShareFromType,
)
