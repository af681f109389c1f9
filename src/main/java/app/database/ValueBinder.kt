/*
 * Binds a string id, a deleted flag, a tab flag and userId into a statement at indexes 0 to 3 in
 * that order. Only stringId may be null.
 */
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

    override fun invoke(statement: Statement) {
        statement.bindString(0, stringId)
        statement.bindLong(1, isDeleted)
        statement.bindLong(2, isTab)
        statement.bindLong(3, userId)
    }

}
