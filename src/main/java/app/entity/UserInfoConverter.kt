package app.entity

import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.enums.server.ServerMembershipStatus
import com.cloud.sophon.android.models.results.UserInfoResult
import kotlinx.datetime.Instant

object UserInfoConverter {
    
    // 转换 UserInfoResult 到 UserEntityItem
    fun toUserInfoItem(result: UserInfoResult): UserEntityItem {
        val currentTime = System.currentTimeMillis()
        // Instant.parse throws on a malformed createdAt, and nothing here catches it, so a bad
        // creation timestamp fails the whole conversion, unlike endAt below.
        val createdAtMillis = Instant.parse(result.createdAt).toEpochMilliseconds()

        val vipType = VipType.fromServerMembershipStatus(ServerMembershipStatus.fromCode(result.membership.code))
        // An unparsable membership end date yields 0L instead of an exception.
        val vipExpireDateMillis =  try {
            Instant.parse(result.membership.endAt).toEpochMilliseconds()
        } catch (_: Exception) {
            0L
        }

        // id is fixed at -1L, and updatedAt is the local conversion time, not a value from the
        // server.
        return UserEntityItem(
            id = -1L,
            userId = result.id,
            email = result.email,
            emailEncrypted = result.email,
            maskedEmail = result.maskedEmail,
            nickname = result.nickname,
            maskedNickname = result.maskedNickname,
            gender = 1L,
            timeZone = 1L,
            language = "",
            country = -1L,
            avatarUrl = result.avatarUrl,
            website = "",
            phoneCountryId = 0L,
            createdAt = createdAtMillis,
            updatedAt = currentTime,
            systemAvatarId = result.systemAvatarId,
            vipType = vipType.value,
            vipExpireDate = vipExpireDateMillis,
            affiliateCode = result.affiliate.code,
            affiliateName = result.affiliate.name,
            affiliateLevel = result.affiliate.level,
            affiliateParentAffiliateUid = result.affiliate.parentAffiliateUid
        )
    }
}
