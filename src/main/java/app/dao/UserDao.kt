/*
 * Reads and writes a user's free, total and used storage through the generated lookup queries.
 * findUser returns null when no row exists; insert adds a row, and update rewrites an existing row
 * found by userId.
 */
package app.dao

import app.callbacks2.AppDatabase
import app.database.UserStorageEntity

class UserDao(database: AppDatabase) {

    val queries = database.userLookupQueries

    fun findUser(user_id: String): UserStorageEntity? {
        return queries.findUser(user_id).executeAsOneOrNull()
    }

    /** Stores the storage figures of a user seen for the first time. */
    fun insert(stringId: String, userId: String, free: Long, total: Long, used: Long, updatedTime: Long) =
        queries.insertUserStorage(stringId, userId, free, total, used, updatedTime)

    /**
     * userId comes last here and serves only to find the row.
     */
    fun update(free: Long, total: Long, used: Long, updatedTime: Long, userId: String) =
        queries.updateUserStorage(free, total, used, updatedTime, userId)
}
