package app.dao

import app.callbacks2.AppDatabase
import app.database.AppQueries

class DatabaseHolder(val database: AppDatabase) {
    /**
     * Only the user queries are exposed; both transaction classes reach them through this holder.
     */
    val queries: AppQueries = database.userEntityQueries
}
