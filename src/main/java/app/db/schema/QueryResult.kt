package app.db.schema

/** The result of a driver call: SQLDelight's QueryResult. */
typealias QueryResult<T> = app.cash.sqldelight.db.QueryResult<T>
