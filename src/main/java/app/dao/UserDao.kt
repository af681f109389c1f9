package app.dao

import app.callbacks2.AppDatabase

class UserDao(database: AppDatabase) {

    val queries = database.userLookupQueries

    fun findUser(user_id: String): Any? {
        // Null when no user has this id; more than one matching row throws.
        return queries.findUser(user_id).executeAsOneOrNull()
    }
}
