package app.dao

import app.cash.sqldelight.TransactionWithoutReturn

// kind 0 sets is_active = 0 for userId; any other kind sets is_active = 0 for every other user
class UserActiveTransaction(
    private val holder: DatabaseHolder,
    private val userId: String?,
    private val kind: Int
) : (TransactionWithoutReturn) -> Unit {
    /**
     * Runs inside the transaction it is given; the transaction parameter itself is never used.
     */
    override fun invoke(_disposable: TransactionWithoutReturn) {
        when (kind) {
            0 -> holder.queries.updateIsActive(0L, userId)
            else -> holder.queries.deactivateOtherUsers(userId)
        }
    }
}
