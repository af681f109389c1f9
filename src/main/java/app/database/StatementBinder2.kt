/*
 * Binds five values into a prepared Statement, with marker choosing where updatedTime lands among
 * the string slots.
 */
package app.database

import app.db.schema.Statement

class StatementBinder2(
    val stringId: String,
    val updatedTime: Long,
    val userId: String,
    val filePath: String,
    val fileName: String,
    val marker: Int,
) : Function1<Statement, Unit> {
    /**
     * Takes updatedTime fourth and always builds marker 0, whose binding order follows this
     * parameter list.
     */
    constructor(stringId: String, userId: String, filePath: String, updatedTime: Long, fileName: String) :
        this(stringId, updatedTime, userId, filePath, fileName, 0)

    override fun invoke(bindable: Statement) {
        when (marker) {
            // Order is stringId, userId, filePath, updatedTime, fileName; the Long sits at index
            // 3.
            0 -> {
                bindable.bindString(0, stringId)
                bindable.bindString(1, userId)
                bindable.bindString(2, filePath)
                bindable.bindLong(3, updatedTime)
                bindable.bindString(4, fileName)
            }
            // Markers 1 and above bind the Long at index 1, matching the primary constructor's
            // parameter order.
            1 -> {
                bindable.bindString(0, stringId)
                bindable.bindLong(1, updatedTime)
                bindable.bindString(2, userId)
                bindable.bindString(3, filePath)
                bindable.bindString(4, fileName)
            }
            else -> {
                bindable.bindString(0, stringId)
                bindable.bindLong(1, updatedTime)
                bindable.bindString(2, userId)
                bindable.bindString(3, filePath)
                bindable.bindString(4, fileName)
            }
        }
    }
}
