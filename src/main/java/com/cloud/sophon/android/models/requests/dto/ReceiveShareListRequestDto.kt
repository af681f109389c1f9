/*
 * Holds a directory ID that may be null, a share ID and the origin type for listing received
 * shares.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ShareFromType

data class ReceiveShareListRequestDto(
    var directoryId: String?,
    var shareId: String,
    val fromType: ShareFromType,
)
