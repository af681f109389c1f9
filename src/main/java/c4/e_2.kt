package c4

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * SQLDelight's TransacterImpl, the base of the database and of its query holders, under the name the code uses:
 * [b] is its driver, and [t] tells the queries listening to the tables that a statement changed (named by its
 * table provider) that they changed.
 */
abstract class e_2(driver: SqlDriver) : TransacterImpl(driver) {
    val b: SqlDriver get() = driver

    @Suppress("UNCHECKED_CAST")
    fun t(identifier: Int, tableProvider: Function1<Nothing, Any?>) =
        notifyQueries(identifier, tableProvider as ((String) -> Unit) -> Unit)
}
