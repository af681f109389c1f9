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

    /**
     * Binds five values in placeholder order: start time, end time, user id, size limit, page
     * offset. The SQL must declare them in that order.
     */
    override fun invoke(p1: Statement) {
        p1.bindLong(0, startTime)
        p1.bindLong(1, endTime)
        p1.bindString(2, userId)
        p1.bindLong(3, sizeLimit)
        p1.bindLong(4, pageOffset)
    }

}
