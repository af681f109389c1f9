/*
 * Fills seven statement parameters, in a fixed index order, from values captured at construction.
 */
package app.database

import app.db.schema.Statement

class RecordBinder2(
    private val stringId: String,
    private val ownerId: Long,
    private val createdTime: Long?,
    private val updatedTime: Long?,
    private val uploadedBytes: Long?,
    private val totalBytes: Long?,
) : (Statement) -> Unit {

    override fun invoke(statement: Statement) {
        // Index 0 always receives the constant 1 rather than a captured value.
        statement.bindLong(0, 1L)
        statement.bindString(1, stringId)
        statement.bindLong(2, ownerId)
        statement.bindLong(3, createdTime)
        statement.bindLong(4, updatedTime)
        statement.bindLong(5, uploadedBytes)
        statement.bindLong(6, totalBytes)
    }
}
