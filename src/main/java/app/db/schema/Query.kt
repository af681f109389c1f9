package app.db.schema

/** A query that maps its rows with a mapper: SQLDelight's ExecutableQuery. */
typealias Query<RowType> = app.cash.sqldelight.ExecutableQuery<RowType>
