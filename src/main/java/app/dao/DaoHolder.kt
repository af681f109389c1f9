package app.dao

/** The holder of the user queries and their transactions: see DatabaseHolder. */
typealias DaoHolder = DatabaseHolder
