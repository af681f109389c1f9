/*
 * Runs one of two fixed SELECTs through queries.driver, picked by variant, and binds the single
 * Long field to the statement's one parameter. Variant 0 reads OwnAnalyticsEntity rows, lowest _id
 * first, capped by limit. Any other variant reads the chunk rows of one upload record in chunk
 * order and uses limit as that record's id. toString returns the matching query label.
 */
package app.database

import app.db.schema.Query
import app.db.schema.QueryResult
import app.db.schema.SqlCursor

class SelectQuery(
  private val queries: AppQueries,
  private val limit: Long,
  mapper: Function1<SqlCursor, Any>,
  // Selects which of the two queries runs.
  private val variant: Int = 0,
) : Query<Any>(mapper) {
  override fun <R> execute(mapper: Function1<SqlCursor, QueryResult<R>>): QueryResult<R> {
    val result : QueryResult<R>
    when (variant) {
      0 -> {
        // Returns at most limit rows, so limit 50 gives the 50 lowest ids. The thirteen columns
        // come back in the order EntityMapper takes them.
        result = queries.driver.executeQuery(-2121351828, "SELECT OwnAnalyticsEntity._id, OwnAnalyticsEntity.string_id, OwnAnalyticsEntity.user_id, OwnAnalyticsEntity.status, OwnAnalyticsEntity.created_time, OwnAnalyticsEntity.updated_time, OwnAnalyticsEntity.event_name, OwnAnalyticsEntity.event_params, OwnAnalyticsEntity.session_id, OwnAnalyticsEntity.device_id, OwnAnalyticsEntity.app_version, OwnAnalyticsEntity.sync_status, OwnAnalyticsEntity.sync_time\nFROM OwnAnalyticsEntity\nORDER BY _id ASC\nLIMIT ?", mapper, 1) {
          bindLong(0, limit)
        }
      }
      else -> {
        // Here limit is the upload_record_id to match, so all chunks of that record come back,
        // ordered by chunk_index.
        result = queries.driver.executeQuery(1694952916, "SELECT UploadChunkRecordEntity._id, UploadChunkRecordEntity.string_id, UploadChunkRecordEntity.user_id, UploadChunkRecordEntity.status, UploadChunkRecordEntity.created_time, UploadChunkRecordEntity.updated_time, UploadChunkRecordEntity.upload_record_id, UploadChunkRecordEntity.chunk_index, UploadChunkRecordEntity.chunk_start, UploadChunkRecordEntity.chunk_end, UploadChunkRecordEntity.chunk_size, UploadChunkRecordEntity.chunk_content_length, UploadChunkRecordEntity.upload_retry_count, UploadChunkRecordEntity.upload_error_type, UploadChunkRecordEntity.upload_error_message, UploadChunkRecordEntity.upload_status, UploadChunkRecordEntity.bytes_sent_total FROM UploadChunkRecordEntity\nWHERE upload_record_id = ?\nORDER BY chunk_index ASC", mapper, 1) {
          bindLong(0, limit)
        }
      }
    }
    return result
  }

  override fun toString(): String {
    return when (variant) {
      0 -> {
        "OwnAnalyticsEntity.sq:selectLimitedOwnAnalytics"
      }
      else -> {
        "UploadChunkRecordEntity.sq:selectUploadChunksByUploadRecordId"
      }
    }
  }
}
