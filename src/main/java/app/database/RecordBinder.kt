/*
 * Binds a start time, end time, user id, size limit and offset into a statement at indexes 0 to 4
 * in that order. The first three may be null.
 */
package app.database

import app.db.schema.Statement

class RecordBinder(
    startTime: Long?,
    endTime: Long?,
    userId: String?,
    sizeLimit: Long,
    pageOffset: Long,
) : Function1<Statement, Unit> {
    val startTime: Long? = startTime

    val endTime: Long? = endTime

    val userId: String? = userId

    val sizeLimit: Long = sizeLimit

    val pageOffset: Long = pageOffset

    override fun invoke(statement: Statement) {
        statement.bindLong(0, startTime)
        statement.bindLong(1, endTime)
        statement.bindString(2, userId)
        statement.bindLong(3, sizeLimit)
        statement.bindLong(4, pageOffset)
    }

}
