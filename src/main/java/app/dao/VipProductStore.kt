/*
 * Gives access to the database's queryD handle as queries.
 */
package app.dao

import app.callbacks2.AppDatabase

class VipProductStore(database: AppDatabase) {
    val queries = database.queryD
}
