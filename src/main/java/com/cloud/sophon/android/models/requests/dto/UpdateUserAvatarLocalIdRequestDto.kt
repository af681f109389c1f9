/*
 * Carries the chosen local avatar type and builds the update request from the enum's value rather
 * than from the enum itself.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.requests.UpdateUserAvatarLocalIdRequest

data class UpdateUserAvatarLocalIdRequestDto(var localAvatarType: LocalAvatarType) {

    fun toUpdateUserAvatarLocalIdRequest(): UpdateUserAvatarLocalIdRequest {
        return UpdateUserAvatarLocalIdRequest(
            this@UpdateUserAvatarLocalIdRequestDto.localAvatarType.value
        )
    }

}
