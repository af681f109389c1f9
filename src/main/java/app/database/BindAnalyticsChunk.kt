/*
 * Binds a string id and two timestamps to three Statement parameters, in an order picked by
 * variant, when the instance is invoked as a function. The secondary constructor fixes variant 0,
 * which is the only order that binds createdTime first.
 */
package app.database

import app.db.schema.Statement

class BindAnalyticsChunk(
  // Selects the parameter order of the bound statement.
  private val variant: Int,
  private val stringId: String,
  private val createdTime: Long,
  private val updatedTime: Long,
) : Function1<Statement, Unit> {
  constructor(createdTime: Long, updatedTime: Long, stringId: String) : this(0, stringId, createdTime, updatedTime)

  override fun invoke(statement: Statement) {
    // Variant 0 binds createdTime, stringId and updatedTime to 0 through 2. Every other value,
    // negatives included, binds stringId first, then createdTime, then updatedTime.
    when (variant) {
      0 -> {
        statement.bindLong(0, createdTime)
        statement.bindString(1, stringId)
        statement.bindLong(2, updatedTime)
      }
      1 -> {
        statement.bindString(0, stringId)
        statement.bindLong(1, createdTime)
        statement.bindLong(2, updatedTime)
      }
      2 -> {
        statement.bindString(0, stringId)
        statement.bindLong(1, createdTime)
        statement.bindLong(2, updatedTime)
      }
      else -> {
        statement.bindString(0, stringId)
        statement.bindLong(1, createdTime)
        statement.bindLong(2, updatedTime)
      }
    }
  }
}
