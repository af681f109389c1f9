/*
 * Builds a flat, display-ready user record from a database user row and an optional storage row.
 * The factory replaces null text and times with empty strings or zero. It formats the three byte
 * counts for display and derives a used-to-total ratio for a progress value. Avatar and VIP enums
 * are resolved from stored values through their own lookup functions, while affiliate fields are
 * passed through unchanged, so they may stay null.
 */
package com.cloud.sophon.android.models.dto.entity

import app.database.UserEntity
import app.database.UserStorageEntity
import app.nav.base.CommonUtils
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.enums.VipType

/**
 * 用户 DTO
 */
data class UserDto(
    val localId: Long = -1,
    val userId: String = "",
    val userName: String = "",
    val email: String = "",
    val maskedEmail: String = "",
    val nickname: String = "",
    val maskedNickname: String = "",
    val token: String = "",
    val createdTime: Long = 0,
    val updatedTime: Long = 0,
    val vipExpiryTime: Long = 0,
    val storageFree: Long = 0,
    val storageTotal: Long = 0,
    val storageUsed: Long = 0,
    val formattedStorageFree: String = "",
    val formattedStorageTotal: String = "",
    val formattedStorageUsed: String = "",
    val storageProgress: Float = 0f,
    val localAvatarType: LocalAvatarType = LocalAvatarType.AVATAR_0,
    val vipType: VipType = VipType.REGULAR,
    val affiliateCode: String? = "",   // 推广码
    val affiliateName: String? = "",   // 推广人
    val affiliateLevel: Long? = 0,        // 推广等级
    val affiliateParentUid: String? = "", // 上级推广人 ID
) {
    companion object {
        /**
         * Returns null only when the user entity is null; a null storage entity still yields a
         * user, with all storage figures at zero.
         */
        fun fromEntity(entity: UserEntity?, userStorageEntity: UserStorageEntity?): UserDto? {
            if (entity == null) return null

            // Each storage count defaults to 0, so formatting and the ratio below always receive a
            // number.
            val storageFree = userStorageEntity?.storageFree ?: 0L
            val storageTotal = userStorageEntity?.storageTotal ?: 0L
            val storageUsed = userStorageEntity?.storageUsed ?: 0L

            return UserDto(
                localId = entity.id,
                userId = entity.userId ?: "",
                userName = entity.userName ?: "",
                email = entity.email ?: "",
                maskedEmail = entity.maskedEmail ?: "",
                nickname = entity.nickname ?: "",
                maskedNickname = entity.maskedNickname ?: "",
                token = entity.token ?: "",
                createdTime = entity.createdTime ?: 0L,
                updatedTime = entity.updatedTime ?: 0,
                vipExpiryTime = entity.vipExpiryTime ?: 0L,
                storageFree = storageFree,
                storageTotal = storageTotal,
                storageUsed = storageUsed,
                formattedStorageFree = CommonUtils.formatBytes(storageFree),
                formattedStorageTotal = CommonUtils.formatBytes(storageTotal),
                formattedStorageUsed = CommonUtils.formatBytes(storageUsed),
                storageProgress = if (storageTotal > 0) {
                    // This is the fraction of storage used: for example, 250 used of 1000 total
                    // gives 0.25. Nothing clamps it, so used above total gives a value over 1.
                    storageUsed.toFloat() / storageTotal.toFloat()
                } else {
                    // A zero or negative total takes this branch instead of dividing, which would
                    // give NaN or infinity for floats, so progress shows as empty.
                    0f
                },
                localAvatarType = LocalAvatarType.fromValue(entity.localAvatar),
                vipType = VipType.fromValue(entity.vipType),
                affiliateLevel = entity.affiliateLevel,
                affiliateParentUid = entity.affiliateParentUid,
                affiliateCode = entity.affiliateCode,
                affiliateName = entity.affiliateName,
            )
        }
    }
}
