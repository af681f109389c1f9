/*
 * Binds a statement in one of two layouts, chosen by mode. Modes 0 and 1 use ten slots, with
 * keyName, rowId, timestamp and scene each doubled, followed by name and a string value. Every
 * other mode uses six single slots.
 */
package app.database

import app.db.schema.Statement
import kotlin.Function1
import kotlin.Unit

internal class ConfigRowBinder(
  private val mode: Int,
  private val keyName: String,
  private val rowId: Long,
  private val timestamp: Long,
  private val scene: String,
  private val name: String,
  private val nullableValue: Any?,
) : Function1<Statement, Unit> {
  override fun invoke(statement: Statement) {
    when (mode) {
      0, 1 -> {
        statement.bindString(0, keyName)
        statement.bindString(1, keyName)
        statement.bindLong(2, rowId)
        statement.bindLong(3, rowId)
        statement.bindLong(4, timestamp)
        statement.bindLong(5, timestamp)
        statement.bindString(6, scene)
        statement.bindString(7, scene)
        statement.bindString(8, name)
        // In these modes nullableValue must be a String or null, and in the other layout a Long or
        // null; otherwise the cast throws ClassCastException.
        statement.bindString(9, nullableValue as String?)
      }
      else -> {
        statement.bindLong(0, rowId)
        statement.bindLong(1, nullableValue as Long?)
        statement.bindString(2, keyName)
        statement.bindString(3, scene)
        statement.bindString(4, name)
        statement.bindLong(5, timestamp)
      }
    }
  }
}
