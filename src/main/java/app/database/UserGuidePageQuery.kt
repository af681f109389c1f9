/*
 * Reads the newest user guide page for a business config and new-user flag. Rows are ordered by id
 * descending and limited to one, so no match yields no row.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.db.schema.SqlCursor
import app.result.QueryResult

internal class UserGuidePageQuery(
  private val queries: AppQueries,
  private val isNewUser: Long,
  mapper: (SqlCursor) -> Any,
) : ExecutableQuery<Any>(mapper) {
  /**
   * This is fixed at 1, so every instance queries business config 1; only isNewUser varies.
   */
  private val businessConfigId: Long = 1L

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(342472880,
      """
      |SELECT user_guide_page_entity.id, user_guide_page_entity.business_config_id, user_guide_page_entity.is_new_user, user_guide_page_entity.default_page_limit, user_guide_page_entity.enabled, user_guide_page_entity.first_show_delay_minutes, user_guide_page_entity.interval_minutes, user_guide_page_entity.countdown_minutes FROM user_guide_page_entity
      |WHERE business_config_id = ? AND is_new_user = ?
      |ORDER BY id DESC
      |LIMIT 1
      """.trimMargin(), mapper, 2) {
    bindLong(0, businessConfigId)
    bindLong(1, isNewUser)
  }

  override fun toString(): String = "BusinessConfigEntity.sq:selectUserGuidePage"
}
