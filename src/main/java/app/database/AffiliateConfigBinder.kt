/*
 * Binds fourteen positional parameters for an affiliate-config write. The business config id,
 * scene name, start, end and created times each fill two consecutive slots from 0 to 9. Platform,
 * region, language and version then take slots 10 to 13.
 */
package app.database

import app.db.schema.Statement
import kotlin.Function1
import kotlin.Unit

internal class AffiliateConfigBinder(
  private val businessConfigId: String,
  private val sceneName: String,
  private val startTime: Long,
  private val endTime: Long,
  private val createdTime: Long,
  private val platform: String,
  private val region: String,
  private val language: String,
  private val version: String,
) : Function1<Statement, Unit> {
  /**
   * The slot order must match the placeholders of the SQL this binder is paired with.
   */
  override fun invoke(statement: Statement) {
    statement.bindString(0, businessConfigId)
    statement.bindString(1, businessConfigId)
    statement.bindString(2, sceneName)
    statement.bindString(3, sceneName)
    statement.bindLong(4, startTime)
    statement.bindLong(5, startTime)
    statement.bindLong(6, endTime)
    statement.bindLong(7, endTime)
    statement.bindLong(8, createdTime)
    statement.bindLong(9, createdTime)
    statement.bindString(10, platform)
    statement.bindString(11, region)
    statement.bindString(12, language)
    statement.bindString(13, version)
  }
}
