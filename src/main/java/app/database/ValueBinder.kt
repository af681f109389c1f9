package app.database

import app.db.schema.Statement

class ValueBinder(
    stringId: String?,
    isDeleted: Long,
    isTab: Long,
    userId: Long,
) : Function1<Statement, Unit> {
    val stringId: String? = stringId

    val isDeleted: Long = isDeleted

    val isTab: Long = isTab

    val userId: Long = userId

    /**
     * Binds string id, deleted flag, tab flag and user id to indices 0 to 3, in that order.
     */
    override fun invoke(p1: Statement) {
        p1.bindString(0, stringId)
        p1.bindLong(1, isDeleted)
        p1.bindLong(2, isTab)
        p1.bindLong(3, userId)
    }

}
