/*
 * Binds five statement parameters in one of two orders, chosen by which public constructor built
 * the instance.
 */
package app.database

import app.db.schema.Statement

class StatementBinder3 private constructor(
    private val variant: Int,
    private val rowId: Long,
    private val createdTime: Long,
    private val updatedTime: Long,
    private val serverTime: Long,
    private val stringId: String,
) : (Statement) -> Unit {

    /**
     * In variant 0 the string is the fourth argument, so index 3 gets stringId and index 4 gets
     * serverTime.
     */
    constructor(
        rowId: Long,
        createdTime: Long,
        updatedTime: Long,
        stringId: String,
        serverTime: Long,
    ) : this(0, rowId, createdTime, updatedTime, serverTime, stringId)

    /**
     * In variant 1 the string comes last, and Kotlin picks this overload when the fifth argument
     * is a String; indexes 3 and 4 are then bound the other way round.
     */
    constructor(
        rowId: Long,
        createdTime: Long,
        updatedTime: Long,
        serverTime: Long,
        stringId: String,
    ) : this(1, rowId, createdTime, updatedTime, serverTime, stringId)

    override fun invoke(statement: Statement) {
        when (variant) {
            0 -> {
                statement.bindLong(0, rowId)
                statement.bindLong(1, createdTime)
                statement.bindLong(2, updatedTime)
                statement.bindString(3, stringId)
                statement.bindLong(4, serverTime)
            }

            else -> {
                statement.bindLong(0, rowId)
                statement.bindLong(1, createdTime)
                statement.bindLong(2, updatedTime)
                statement.bindLong(3, serverTime)
                statement.bindString(4, stringId)
            }
        }
    }
}
