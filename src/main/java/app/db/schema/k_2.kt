package app.db.schema

import app.cash.sqldelight.db.QueryResult

/**
 * SQLDelight's SqlDriver under the name the database code uses. [execute] with three arguments, [b] and [p] are
 * its execute and executeQuery for the generated code that passes its binders as plain functions of a Statement
 * and leaves out the parameter count.
 */
interface k_2 : app.cash.sqldelight.db.SqlDriver {
    @Suppress("UNCHECKED_CAST")
    fun execute(identifier: Int?, sql: String, binders: Function1<Nothing, Any?>?): QueryResult<Long> =
        execute(identifier, sql, 0) { (binders as ((Statement) -> Any?)?)?.invoke(this as Statement) }

    fun b(identifier: Int?, sql: String, binders: Function1<Nothing, Any?>?): QueryResult<Long> = execute(identifier, sql, binders)

    @Suppress("UNCHECKED_CAST")
    fun <R> p(identifier: Int?, sql: String, mapper: Function1<Nothing, Any?>, parameters: Int, binders: (Statement.() -> Unit)?): QueryResult<R> =
        executeQuery(identifier, sql, mapper as (SqlCursor) -> QueryResult<R>, parameters) { binders?.invoke(this as Statement) }
}
