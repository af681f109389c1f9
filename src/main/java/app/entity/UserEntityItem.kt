/*
 * Holds one user's record as a data class and converts it to the database UserEntity. toEntity
 * passes all 23 fields by position, in declaration order. token is the only var, so it alone can
 * change after construction.
 */
package app.entity

import app.database.UserEntity

/**
 * As a data class, equals, hashCode and copy cover all 23 constructor fields.
 */
data class UserEntityItem(
    val _id: Long,
    val user_id: String,
    val user_name: String,
    val email: String,
    val masked_email: String,
    val nickname: String,
    val masked_nickname: String,
    val is_active: Long,
    val status: Long,
    var token: String,
    val token_expiry_time: Long,
    val avatar: String,
    val preferred_theme: String,
    val anonymous: Long,
    val created_time: Long,
    val updated_time: Long,
    val local_avatar: Long,
    val vip_type: Long,
    val vip_expiry_time: Long,
    val affiliateCode: String,
    val affiliateName: String,
    val affiliateLevel: Long,
    val affiliateParentUid: String
) {

    /**
     * The arguments are positional, so their order must match UserEntity's constructor. Adjacent
     * String or Long fields that are swapped would still compile.
     */
    fun toEntity(): UserEntity {
        return UserEntity(
            this._id,
            this.user_id,
            this.user_name,
            this.email,
            this.masked_email,
            this.nickname,
            this.masked_nickname,
            this.is_active,
            this.status,
            this.token,
            this.token_expiry_time,
            this.avatar,
            this.preferred_theme,
            this.anonymous,
            this.created_time,
            this.updated_time,
            this.local_avatar,
            this.vip_type,
            this.vip_expiry_time,
            this.affiliateCode,
            this.affiliateName,
            this.affiliateLevel,
            this.affiliateParentUid
        )
    }
}
