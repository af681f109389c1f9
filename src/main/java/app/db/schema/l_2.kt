package app.db.schema

/** A statement that values are bound to: see Statement. */
typealias l_2 = Statement
