package app.db.schema

/** A result row cursor: SQLDelight's SqlCursor. */
typealias SqlCursor = app.cash.sqldelight.db.SqlCursor
