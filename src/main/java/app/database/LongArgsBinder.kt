/*
 * Binds the four long values, in constructor order, to statement positions 0 through 3 each time
 * it is invoked, returning nothing.
 */
package app.database

import app.db.schema.Statement

/**
 * Binds four long arguments to the positions 0 through 3.
 */
class LongArgsBinder(
    val first: Long,
    val second: Long,
    val third: Long,
    val fourth: Long,
) : (Statement) -> Unit {
    override fun invoke(statement: Statement) {
        statement.bindLong(0, first)
        statement.bindLong(1, second)
        statement.bindLong(2, third)
        statement.bindLong(3, fourth)
    }
}
