package app.dao

import app.callbacks2.AppDatabase
import app.database.KeyCountPair

/**
 * The per-user dialog counters (dialog_stat_entity) on the database's queryG handle.
 */
class AdConfigStore(database: AppDatabase) {
    val queries = database.queryG

    /** How many times the dialog [key] was counted for the user, or null before the first time. */
    fun getAddDialogByKey(key: String, userId: String): KeyCountPair? = queries.getCounter(key, userId).executeAsOneOrNull()

    fun insertDialogStatEntity(key: String, time: Long, userId: String) = queries.insertDialogStat(key, time, userId)

    fun incrementDialogCount(key: String, userId: String, updatedAt: Long) = queries.incrementDialogCount(key, userId, updatedAt)

    /** Sets the dialog's count back to zero. */
    fun deleteDialogStatEntity(key: String, userId: String, updatedAt: Long) = queries.resetDialogCount(key, userId, updatedAt)
}
