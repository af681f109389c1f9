/*
 * Serves as the body of a database transaction and writes one user entity, either as an update of
 * the row found by userId or as a new row. DatabaseHolder passes kind 1 from insertUser and kind 0
 * from updateUser. The transaction handle it receives is not used, and all writes go through the
 * holder's queries.
 */
package app.dao

import app.cash.sqldelight.TransactionWithoutReturn
import app.database.UserEntity

// kind 0 updates the existing row of the user; any other kind inserts a new row
class UserUpsertTransaction(
    private val holder: DatabaseHolder,
    private val user: UserEntity,
    private val kind: Int
) : (TransactionWithoutReturn) -> Unit {
    /**
     * If either query throws, the exception leaves this body and the enclosing transaction rolls
     * back.
     */
    override fun invoke(_disposable: TransactionWithoutReturn) {
        when (kind) {
            // userId goes last as the match key, and createdTime is left out, so a row keeps the
            // creation time it was inserted with.
            0 -> holder.queries.updateUser(
                user.userName,
                user.email,
                user.maskedEmail,
                user.nickname,
                user.maskedNickname,
                user.isActive,
                user.status,
                user.token,
                user.tokenExpiryTime,
                user.avatar,
                user.preferredTheme,
                user.anonymous,
                user.updatedTime,
                user.localAvatar,
                user.vipType,
                user.vipExpiryTime,
                user.affiliateCode,
                user.affiliateName,
                user.affiliateLevel,
                user.affiliateParentUid,
                user.userId
            )
            else -> holder.queries.insertUser(
                user.userId,
                user.userName,
                user.email,
                user.maskedEmail,
                user.nickname,
                user.maskedNickname,
                user.isActive,
                user.status,
                user.token,
                user.tokenExpiryTime,
                user.avatar,
                user.preferredTheme,
                user.anonymous,
                user.createdTime,
                user.updatedTime,
                user.localAvatar,
                user.vipType,
                user.vipExpiryTime,
                user.affiliateCode,
                user.affiliateName,
                user.affiliateLevel,
                user.affiliateParentUid
            )
        }
    }
}
