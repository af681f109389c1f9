/*
 * Turns a share configuration result into a record for showing a received share, hiding the
 * sharer's contact details along the way. Both factory overloads apply the same mapping: a present
 * email is masked through CommonUtils.maskEmail, while an empty one falls back to the server's
 * maskedEmail, and the nickname uses the same kind of fallback. They differ only in where two
 * values come from: one reads shareId from the request and leaves channelId null, the other reads
 * both shareId and channelId from the result.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.requests.dto.ReceiveShareUserRequestDto
import com.cloud.sophon.android.models.results.ReceiveShareConfigResult
import app.core.base.CommonUtils

/**
 * All fields but channelId are read-only; channelId stays a var so it can be filled in after the
 * record is created.
 */
data class ReceiveShareInfoDto(
    val shareUserId: String = "",
    val email: String = "",
    val nickname: String = "",
    val localAvatarType: LocalAvatarType = LocalAvatarType.AVATAR_0,
    val expireTime: Long = 0L, // remaining time, 0L when none is given
    val isWillExpire: Boolean = true, // false when no remaining time is given
    val shareId: String = "",
    val requiresPassword: Boolean = false,
    val password: String = "",
    val isToken: Boolean = false,
    var channelId: String? = null
) {
    companion object {
        /**
         * Use when the share id is known from the request rather than the result; channelId is
         * always null here.
         */
        fun fromReceiveShareConfigResult(
            request: ReceiveShareUserRequestDto,
            result: ReceiveShareConfigResult
        ): ReceiveShareInfoDto {
            return ReceiveShareInfoDto(
                shareUserId = result.shareUser.id,
                email = if (result.shareUser.email.isEmpty()) result.shareUser.maskedEmail else CommonUtils.maskEmail(result.shareUser.email),
                // keeps only the first and last character of longer nicknames
                nickname = if (result.shareUser.nickname.isEmpty()) result.shareUser.maskedNickname else result.shareUser.nickname.let {
                    // For example, "alexander" becomes "a****r", while "Al" stays as it is because
                    // names of two or fewer characters pass through unchanged.
                    if (it.length > 2) "${it.first()}****${it.last()}" else it
                },
                localAvatarType = LocalAvatarType.fromValue(result.shareUser.systemAvatarId.toLong()),
                expireTime = result.remainingTime?.toLong() ?: 0L,
                isWillExpire = result.remainingTime != null, // null never expires
                shareId = request.shareId,
                requiresPassword = result.requiresPassword,
                password = result.password,
                isToken = result.isToken,
                channelId = null
            )
        }

        /**
         * Needs no request, because shareId and channelId both come from the result.
         */
        fun fromReceiveShareConfigResult(
            result: ReceiveShareConfigResult
        ): ReceiveShareInfoDto {
            return ReceiveShareInfoDto(
                shareUserId = result.shareUser.id,
                email = if (result.shareUser.email.isEmpty()) result.shareUser.maskedEmail else CommonUtils.maskEmail(result.shareUser.email),
                // keeps only the first and last character of longer nicknames
                nickname = if (result.shareUser.nickname.isEmpty()) result.shareUser.maskedNickname else result.shareUser.nickname.let {
                    if (it.length > 2) "${it.first()}****${it.last()}" else it
                },
                localAvatarType = LocalAvatarType.fromValue(result.shareUser.systemAvatarId.toLong()),
                expireTime = result.remainingTime?.toLong() ?: 0L,
                isWillExpire = result.remainingTime != null, // null never expires
                shareId = result.shareId,
                requiresPassword = result.requiresPassword,
                password = result.password,
                isToken = result.isToken,
                channelId = result.channelId
            )
        }
    }
}
