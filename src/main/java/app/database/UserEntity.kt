/*
 * Immutable holder for one user row, where only the numeric id is required and every other column
 * may be null.
 */
package app.database

/**
 * Flags such as isActive and anonymous are kept as nullable Long rather than Boolean, as
 * EntityRowMappers casts them.
 */
data class UserEntity(
    val id: Long,
    val userId: String?,
    val userName: String?,
    val email: String?,
    val maskedEmail: String?,
    val nickname: String?,
    val maskedNickname: String?,
    val isActive: Long?,
    val status: Long?,
    val token: String?,
    val tokenExpiryTime: Long?,
    val avatar: String?,
    val preferredTheme: String?,
    val anonymous: Long?,
    val createdTime: Long?,
    val updatedTime: Long?,
    val localAvatar: Long?,
    val vipType: Long?,
    val vipExpiryTime: Long?,
    val affiliateCode: String?,
    val affiliateName: String?,
    val affiliateLevel: Long?,
    val affiliateParentUid: String?,
) {
    /**
     * Prints every field, token included, under its column name, e.g. _id for id and
     * vip_expiry_time for vipExpiryTime.
     */
    override fun toString(): String =
        "UserEntity(_id=$id, user_id=$userId, user_name=$userName, email=$email, masked_email=$maskedEmail, nickname=$nickname, masked_nickname=$maskedNickname, is_active=$isActive, status=$status, token=$token, token_expiry_time=$tokenExpiryTime, avatar=$avatar, preferred_theme=$preferredTheme, anonymous=$anonymous, created_time=$createdTime, updated_time=$updatedTime, local_avatar=$localAvatar, vip_type=$vipType, vip_expiry_time=$vipExpiryTime, affiliate_code=$affiliateCode, affiliate_name=$affiliateName, affiliate_level=$affiliateLevel, affiliate_parent_uid=$affiliateParentUid)"
}
