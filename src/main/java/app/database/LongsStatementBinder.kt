package app.database

import app.db.schema.Statement

/**
 * Fills slots 0 to 2 with the three longs in constructor order. invoke never reads caseIndex.
 */
class LongsStatementBinder(
    private val longArg1: Long,
    private val longArg2: Long,
    private val longArg3: Long,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    // Every variant binds the three values in the same order
    override fun invoke(args: Any?): Any? {
        val statement = args as Statement
        statement.bindLong(0, longArg1)
        statement.bindLong(1, longArg2)
        statement.bindLong(2, longArg3)
        return Unit
    }
}
