package e6

/** Runs work in database transactions: SQLDelight's Transacter. */
typealias c_2 = app.cash.sqldelight.Transacter
