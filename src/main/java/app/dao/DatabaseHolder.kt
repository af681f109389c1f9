package app.dao

import app.callbacks2.AppDatabase
import app.database.AppQueries
import app.database.UserEntity
import app.sheet.ServiceGetter

class DatabaseHolder(val database: AppDatabase) {
    /** The holder of the app's own database. */
    constructor() : this(ServiceGetter.getAppDatabase())

    /**
     * Only the user queries are exposed; both transaction classes reach them through this holder.
     */
    val queries: AppQueries = database.userEntityQueries

    /** The stored user with this id, or null. */
    fun getUser(userId: String?): UserEntity? = queries.selectUserByUserId(userId).executeAsOneOrNull()

    fun insertUser(user: UserEntity) = database.transaction(body = UserUpsertTransaction(this, user, 1))

    fun updateUser(user: UserEntity) = database.transaction(body = UserUpsertTransaction(this, user, 0))

    /** Makes this user the only active one. */
    fun setActiveUser(userId: String?) = database.transaction {
        UserActiveTransaction(this@DatabaseHolder, userId, 1).invoke(this)
        queries.updateIsActive(1L, userId)
    }

    /** Marks this user inactive. */
    fun logOut(userId: String?) = database.transaction(body = UserActiveTransaction(this, userId, 0))
}
