/*
 * Binds an event row's id, name, params and session id to Statement parameters 0 through 3, always
 * in that order.
 */
package app.database

import app.db.schema.Statement

class BindEventRecord(
  private val id: Long,
  private val eventName: String,
  private val eventParams: String,
  private val sessionId: String,
) : Function1<Statement, Unit> {
  override fun invoke(statement: Statement) {
    statement.bindLong(0, id)
    statement.bindString(1, eventName)
    statement.bindString(2, eventParams)
    statement.bindString(3, sessionId)
  }
}
