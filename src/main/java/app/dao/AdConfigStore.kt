package app.dao

import app.callbacks2.AppDatabase

/**
 * Exposes the database's queryG handle as-is and adds no queries.
 */
class AdConfigStore(database: AppDatabase) {
    val queries = database.queryG
}
