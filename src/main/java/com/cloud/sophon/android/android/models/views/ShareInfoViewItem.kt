/*
 * Carries the display fields of a received share; the companion factory copies each of the six DTO
 * fields unchanged into this immutable value, while the constructor defaults apply only when it is
 * built directly.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.results.dto.ReceiveShareInfoDto

/**
 * UI 数据 for [ReceiveShareInfoDto]
 */
data class ShareInfoViewItem(
    val email: String = "",
    val nickname: String = "",
    val expireTime: Long = 0,
    val isWillExpire: Boolean = true,
    val localAvatarType: LocalAvatarType = LocalAvatarType.AVATAR_0,
    val requiresPassword: Boolean = false
) {
    companion object {
        /**
         * Straight copy with no conversion or validation.
         */
        fun fromReceiveShareInfoDto(dto: ReceiveShareInfoDto): ShareInfoViewItem {
            return ShareInfoViewItem(
                email = dto.email,
                nickname = dto.nickname,
                expireTime = dto.expireTime,
                isWillExpire = dto.isWillExpire,
                localAvatarType = dto.localAvatarType,
                requiresPassword = dto.requiresPassword
            )
        }
    }
}
