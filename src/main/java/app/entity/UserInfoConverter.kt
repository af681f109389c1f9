/*
 * Builds a local user entity from a server user-info result, turning ISO-8601 timestamps into
 * epoch milliseconds with kotlinx.datetime and mapping the membership code through the server
 * status enum to a stored VIP type value.
 */
package app.entity

import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.enums.server.ServerMembershipStatus
import com.cloud.sophon.android.models.results.UserInfoResult
import kotlinx.datetime.Instant

/**
 * In the resulting entity, user_name and nickname both come from result.nickname, while is_active,
 * status and anonymous are fixed constants rather than server values.
 */
object UserInfoConverter {
    
    // 转换 UserInfoResult 到 UserEntityItem
    fun toUserInfoItem(result: UserInfoResult): UserEntityItem {
        val currentTime = System.currentTimeMillis()
        // Unlike the membership end date, createdAt is parsed without a fallback, so a malformed
        // value throws out of toUserInfoItem.
        val createdAtMillis = Instant.parse(result.createdAt).toEpochMilliseconds()

        // The raw membership code goes first to the server status enum and then to VipType, whose
        // value is what gets stored.
        val vipType = VipType.fromServerMembershipStatus(ServerMembershipStatus.fromCode(result.membership.code))
        // Any parse failure, such as an end date that is not in ISO-8601 form, is stored as 0L
        // instead of aborting the conversion.
        val vipExpireDateMillis =  try {
            Instant.parse(result.membership.endAt).toEpochMilliseconds()
        } catch (_: Exception) {
            0L
        }

        // id is fixed at -1L, and updated_time is the local conversion time, not a value from the
        // server. The token is filled in by the login that stores the user.
        return UserEntityItem(
            _id = -1L,
            user_id = result.id,
            user_name = result.nickname,
            email = result.email,
            masked_email = result.maskedEmail,
            nickname = result.nickname,
            masked_nickname = result.maskedNickname,
            is_active = 1L,
            status = 0L,
            token = "",
            token_expiry_time = 0L,
            avatar = result.avatarUrl,
            preferred_theme = "",
            anonymous = 0L,
            created_time = createdAtMillis,
            updated_time = currentTime,
            local_avatar = result.systemAvatarId.toLong(),
            vip_type = vipType.value,
            vip_expiry_time = vipExpireDateMillis,
            affiliateCode = result.affiliate.code,
            affiliateName = result.affiliate.name,
            affiliateLevel = result.affiliate.level.toLong(),
            affiliateParentUid = result.affiliate.parentAffiliateUid
        )
    }
}
