/*
 * Binds thirteen guide-page values to a statement, one slot each in constructor order. Strings sit
 * at slots 0 to 3 and 12, and longs at slots 4 to 11.
 */
package app.database

import app.db.schema.Statement
import kotlin.Function1
import kotlin.Unit

internal class GuidePageBinder(
  private val configId: String,
  private val sceneName: String,
  private val positionName: String,
  private val platform: String,
  private val intervalMinutes: Long,
  private val intervalSeconds: Long,
  private val maxDailyShow: Long,
  private val firstShowDelayMin: Long,
  private val positionId: Long,
  private val unitId: Long,
  private val adType: Long,
  private val priority: Long,
  private val rewardType: String,
) : Function1<Statement, Unit> {
  /**
   * Slots are zero-based. Reordering the constructor arguments or the binds shifts every later
   * placeholder of the paired SQL.
   */
  override fun invoke(statement: Statement) {
    statement.bindString(0, configId)
    statement.bindString(1, sceneName)
    statement.bindString(2, positionName)
    statement.bindString(3, platform)
    statement.bindLong(4, intervalMinutes)
    statement.bindLong(5, intervalSeconds)
    statement.bindLong(6, maxDailyShow)
    statement.bindLong(7, firstShowDelayMin)
    statement.bindLong(8, positionId)
    statement.bindLong(9, unitId)
    statement.bindLong(10, adType)
    statement.bindLong(11, priority)
    statement.bindString(12, rewardType)
  }
}
