/*
 * Binds an upload chunk row to seven parameters. Index 0 always gets the constant 1, then come the
 * record id, chunk index and start, and finally the three nullable size fields, passed as given.
 */
package app.database

import app.db.schema.Statement

class BindUploadChunk(
  private val uploadRecordId: Long,
  private val chunkIndex: Long,
  private val chunkStart: Long,
  private val chunkEnd: Long?,
  private val chunkSize: Long?,
  private val chunkContentLength: Long?,
) : Function1<Statement, Unit> {
  override fun invoke(statement: Statement) {
    statement.bindLong(0, 1)
    statement.bindLong(1, uploadRecordId)
    statement.bindLong(2, chunkIndex)
    statement.bindLong(3, chunkStart)
    statement.bindLong(4, chunkEnd)
    statement.bindLong(5, chunkSize)
    statement.bindLong(6, chunkContentLength)
  }
}
