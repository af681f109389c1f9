/*
 * Carries a new nickname and copies it unchanged into the update request.
 */
package com.cloud.sophon.android.models.requests.dto

import com.cloud.sophon.android.models.requests.UpdateUserNicknameRequest

data class UpdateUserNicknameRequestDto(var nickname: String) {

    fun toUpdateUserNicknameRequest(): UpdateUserNicknameRequest {
        return UpdateUserNicknameRequest(this@UpdateUserNicknameRequestDto.nickname)
    }

}
