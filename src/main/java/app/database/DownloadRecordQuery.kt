/*
 * Runs one of two single-parameter SELECTs on DownloadRecordEntity, chosen when the object is
 * built: a lookup by string_id, or all rows for a user_id sorted by updated_time, newest first.
 * The constructor sets the marker. execute reads it to pick the SQL and binding, and toString
 * reads it to name the query. Rows are turned into results by the mapper handed to execute.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.db.schema.SqlCursor
import result.QueryResult

class DownloadRecordQuery : ExecutableQuery<Any> {
  val databaseImpl: AppQueries

  val key: String

  // 0: select by string id, 1: select by user id
  val marker: Int

  public constructor(
    databaseImpl: AppQueries,
    key: String,
    mapper: (SqlCursor) -> Any,
  ) : super(mapper) {
    this.marker = 0
    this.databaseImpl = databaseImpl
    this.key = key
  }

  /**
   * The Byte argument is never read; passing any value only selects this overload, which fixes
   * marker at 1.
   */
  public constructor(
    databaseImpl: AppQueries,
    key: String,
    mapper: (SqlCursor) -> Any,
    marker: Byte,
  ) : super(mapper) {
    this.marker = 1
    this.databaseImpl = databaseImpl
    this.key = key
  }

  /**
   * Both branches bind key to the one ? placeholder; marker 0 matches it against string_id, any
   * other marker against user_id.
   */
  public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = when (marker) {
    0 -> {
      databaseImpl.driver.executeQuery(
        identifier = 847988899,
        sql = """
        |SELECT DownloadRecordEntity._id, DownloadRecordEntity.string_id, DownloadRecordEntity.user_id, DownloadRecordEntity.status, DownloadRecordEntity.created_time, DownloadRecordEntity.updated_time, DownloadRecordEntity.file_id, DownloadRecordEntity.download_status, DownloadRecordEntity.file_url, DownloadRecordEntity.file_cover_url, DownloadRecordEntity.file_md5, DownloadRecordEntity.file_size, DownloadRecordEntity.file_name, DownloadRecordEntity.download_size, DownloadRecordEntity.download_expires, DownloadRecordEntity.download_error_type, DownloadRecordEntity.download_error_message, DownloadRecordEntity.local_file_cover_path, DownloadRecordEntity.local_file_path FROM DownloadRecordEntity WHERE string_id = ?
        """.trimMargin(),
        mapper = mapper,
        parameters = 1,
      ) {
        // Index 0 fills the single placeholder declared by parameters = 1.
        bindString(0, key)
      }
    }
    else -> {
      databaseImpl.driver.executeQuery(
        identifier = 969460664,
        sql = """
        |SELECT DownloadRecordEntity._id, DownloadRecordEntity.string_id, DownloadRecordEntity.user_id, DownloadRecordEntity.status, DownloadRecordEntity.created_time, DownloadRecordEntity.updated_time, DownloadRecordEntity.file_id, DownloadRecordEntity.download_status, DownloadRecordEntity.file_url, DownloadRecordEntity.file_cover_url, DownloadRecordEntity.file_md5, DownloadRecordEntity.file_size, DownloadRecordEntity.file_name, DownloadRecordEntity.download_size, DownloadRecordEntity.download_expires, DownloadRecordEntity.download_error_type, DownloadRecordEntity.download_error_message, DownloadRecordEntity.local_file_cover_path, DownloadRecordEntity.local_file_path FROM DownloadRecordEntity WHERE user_id = ? ORDER BY updated_time DESC
        """.trimMargin(),
        mapper = mapper,
        parameters = 1,
      ) {
        // Same key, now compared with user_id, so one call may return many rows.
        bindString(0, key)
      }
    }
  }

  /**
   * Any marker other than 0 is reported as the by-user query, mirroring execute's else branch.
   */
  public override fun toString(): String = when (marker) {
    0 -> "DownloadRecordEntity.sq:selectDownloadRecordByStringId"
    else -> "DownloadRecordEntity.sq:selectRecordsByUserId"
  }
}
