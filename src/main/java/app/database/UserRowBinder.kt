/*
 * Captures twenty-one nullable user fields and, when invoked with a Statement, binds them to
 * parameter indexes 0 through 20 and returns Unit. The indexes must line up with the placeholders
 * of the statement it is given. This order differs from the UserEntity column order used in the
 * selects of UserQuery.
 */
package app.database

import app.db.schema.Statement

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
    override fun invoke(row: Any?) {
        // A row that is not a Statement throws ClassCastException before anything is bound.
        val query = row as Statement
        query.bindString(
            index = 0,
            string = userId,
        )
        query.bindString(
            index = 1,
            string = userName,
        )
        query.bindString(
            index = 2,
            string = email,
        )
        query.bindString(
            index = 3,
            string = maskedEmail,
        )
        query.bindString(
            index = 4,
            string = nickname,
        )
        // createdTime and updatedTime take indexes 5 and 6, ahead of the avatar, vip and token
        // fields.
        query.bindLong(
            index = 5,
            long = createdTime,
        )
        query.bindLong(
            index = 6,
            long = updatedTime,
        )
        query.bindString(
            index = 7,
            string = avatar,
        )
        query.bindLong(
            index = 8,
            long = vipType,
        )
        query.bindString(
            index = 9,
            string = token,
        )
        // tokenExpiryTime is a String here, so it goes through bindString, while vipExpiryTime
        // goes through bindLong.
        query.bindString(
            index = 10,
            string = tokenExpiryTime,
        )
        query.bindLong(
            index = 11,
            long = vipExpiryTime,
        )
        query.bindLong(
            index = 12,
            long = affiliateCode,
        )
        query.bindLong(
            index = 13,
            long = affiliateName,
        )
        query.bindLong(
            index = 14,
            long = affiliateLevel,
        )
        query.bindLong(
            index = 15,
            long = affiliateParentUid,
        )
        query.bindString(
            index = 16,
            string = preferredTheme,
        )
        query.bindString(
            index = 17,
            string = localAvatar,
        )
        // Each call names its index explicitly, so reordering the calls changes nothing, but
        // changing an index moves that value to another placeholder.
        query.bindLong(
            index = 18,
            long = isActive,
        )
        query.bindString(
            index = 19,
            string = status,
        )
        // anonymous takes index 20, the last of the 21 bindings.
        query.bindString(
            index = 20,
            string = anonymous,
        )
    }
}
