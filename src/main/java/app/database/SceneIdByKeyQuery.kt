/*
 * Looks up a single id by a string key: from positions when queryIndex is 0, and from scenes
 * otherwise. Both queries bind id, then sceneKey, and stop after one row, so an unknown key yields
 * no row.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.db.schema.SqlCursor
import app.result.QueryResult

internal class SceneIdByKeyQuery(
  private val queryIndex: Int,
  private val queries: AppQueries,
  private val id: Long,
  private val sceneKey: String,
  mapper: (SqlCursor) -> Any,
) : ExecutableQuery<Any>(mapper) {
  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      when (queryIndex) {
        // In this branch id is a scene id, matched with a position name; in the other branch it is
        // a business config id, matched with a scene name.
        0 ->
            queries.driver.executeQuery(1900059396,
                """
                |SELECT id FROM ad_position_entity
                |WHERE scene_id = ? AND name = ?
                |LIMIT 1
                """.trimMargin(), mapper, 2) {
          bindLong(0, id)
          bindString(1, sceneKey)
        }
        else ->
            queries.driver.executeQuery(-70198127, """
                |SELECT id FROM ad_scene_entity
                |WHERE business_config_id = ? AND scene = ?
                |LIMIT 1
            """.trimMargin(), mapper,
                2) {
          bindLong(0, id)
          bindString(1, sceneKey)
        }
      }

  override fun toString(): String = when (queryIndex) {
    0 -> "BusinessConfigEntity.sq:selectSceneIdByKeyFromPosition"
    else -> "BusinessConfigEntity.sq:selectSceneIdByKeyFromScene"
  }
}
