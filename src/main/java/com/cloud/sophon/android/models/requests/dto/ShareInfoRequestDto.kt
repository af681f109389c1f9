/*
 * Pairs a share id with a ShareFromType value; both are fixed once built.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.ShareFromType

data class ShareInfoRequestDto(
        val shareId: String,
        val shareIdType: ShareFromType,
)
