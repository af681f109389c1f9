package app.database

import app.db.schema.Statement

/**
 * Every field is nullable and is passed straight to its bind call, so nulls are bound as given.
 */
class UserRowBinder(
    private val userId: String?,
    private val userName: String?,
    private val email: String?,
    private val maskedEmail: String?,
    private val nickname: String?,
    private val createdTime: Long?,
    private val updatedTime: Long?,
    private val avatar: String?,
    private val vipType: Long?,
    private val token: String?,
    private val tokenExpiryTime: String?,
    private val vipExpiryTime: Long?,
    private val affiliateCode: Long?,
    private val affiliateName: Long?,
    private val affiliateLevel: Long?,
    private val affiliateParentUid: Long?,
    private val preferredTheme: String?,
    private val localAvatar: String?,
    private val isActive: Long?,
    private val status: String?,
    private val anonymous: String?,
) : Function1<Any?, Unit> {
    /**
     * Binds 21 parameters at indexes 0 to 20. The index order must match the statement's
     * placeholders, and it differs from UserEntity's select order: the created and updated times
     * sit at 5 and 6, and is_active at 18.
     */
    override fun invoke(row: Any?) {
        val query = row as Statement
        query.bindString(
            id = 0,
            string = userId,
        )
        query.bindString(
            id = 1,
            string = userName,
        )
        query.bindString(
            id = 2,
            string = email,
        )
        query.bindString(
            id = 3,
            string = maskedEmail,
        )
        query.bindString(
            id = 4,
            string = nickname,
        )
        query.bindLong(
            id = 5,
            long = createdTime,
        )
        query.bindLong(
            id = 6,
            long = updatedTime,
        )
        query.bindString(
            id = 7,
            string = avatar,
        )
        query.bindLong(
            id = 8,
            long = vipType,
        )
        query.bindString(
            id = 9,
            string = token,
        )
        // The token expiry is bound as a string, while the VIP expiry at index 11 is bound as a
        // long.
        query.bindString(
            id = 10,
            string = tokenExpiryTime,
        )
        query.bindLong(
            id = 11,
            long = vipExpiryTime,
        )
        query.bindLong(
            id = 12,
            long = affiliateCode,
        )
        query.bindLong(
            id = 13,
            long = affiliateName,
        )
        query.bindLong(
            id = 14,
            long = affiliateLevel,
        )
        query.bindLong(
            id = 15,
            long = affiliateParentUid,
        )
        query.bindString(
            id = 16,
            string = preferredTheme,
        )
        query.bindString(
            id = 17,
            string = localAvatar,
        )
        query.bindLong(
            id = 18,
            long = isActive,
        )
        query.bindString(
            id = 19,
            string = status,
        )
        query.bindString(
            id = 20,
            string = anonymous,
        )
    }
}
