/*
 * Reads UploadRecordEntity rows in one of two ways, chosen when the object is built: all records
 * of a user with the latest update first, or the record whose string id matches. The constructor
 * used sets value, and both execute and toString branch on it, so the SQL and the label always
 * agree. key holds the user id or the string id that is bound, and the mapper given at
 * construction turns each row into the caller's type.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.db.QueryResult
import app.db.schema.SqlCursor

class UploadRecordQuery : ExecutableQuery<Any> {
    /**
     * Holds 0 for the user id lookup and 1 for the string id lookup. It is set once in a
     * constructor and never changes.
     */
    val `value`: Int

    val database: AppQueries

    val key: String

    // The extra byte selects the lookup by string id instead of by user id.
    constructor(database: AppQueries, key: String, mapper: (SqlCursor) -> Any, marker: Byte) : super(mapper) {
      `value` = 1
      this.database = database
      this.key = key
    }

    constructor(database: AppQueries, key: String, mapper: (SqlCursor) -> Any) : super(mapper) {
      `value` = 0
      this.database = database
      this.key = key
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = when (`value`) {
      // Both branches select the same 39 columns in the same order, so one mapper works with
      // either. Only the WHERE clause and the ordering differ.
      0 -> database.driver.executeQuery(
        -1718392417,
        """
        |SELECT UploadRecordEntity._id, UploadRecordEntity.string_id, UploadRecordEntity.user_id, UploadRecordEntity.status, UploadRecordEntity.created_time, UploadRecordEntity.updated_time, UploadRecordEntity.task_scene, UploadRecordEntity.file_path, UploadRecordEntity.file_cover_path, UploadRecordEntity.upload_status, UploadRecordEntity.file_is_copied_to_internal, UploadRecordEntity.file_id, UploadRecordEntity.file_url, UploadRecordEntity.file_cover_url, UploadRecordEntity.file_md5, UploadRecordEntity.file_size, UploadRecordEntity.file_name, UploadRecordEntity.success_chunk_index, UploadRecordEntity.success_bytes_sent_total, UploadRecordEntity.error_type, UploadRecordEntity.error_message, UploadRecordEntity.directory_parent, UploadRecordEntity.directory_policy_id, UploadRecordEntity.object_create_date, UploadRecordEntity.object_date, UploadRecordEntity.object_id, UploadRecordEntity.object_name, UploadRecordEntity.object_path, UploadRecordEntity.object_size, UploadRecordEntity.object_source_enabled, UploadRecordEntity.object_thumb, UploadRecordEntity.object_type, UploadRecordEntity.policy_file_type, UploadRecordEntity.policy_max_size, UploadRecordEntity.policy_name, UploadRecordEntity.policy_type, UploadRecordEntity.upload_setting_chunk_size, UploadRecordEntity.upload_setting_expires, UploadRecordEntity.upload_setting_session_id FROM UploadRecordEntity WHERE user_id = ? ORDER BY updated_time DESC
        """.trimMargin(),
        mapper,
        1,
      ) {
        bindString(0, key)
      }
      else -> database.driver.executeQuery(
        1665180181,
        """
        |SELECT UploadRecordEntity._id, UploadRecordEntity.string_id, UploadRecordEntity.user_id, UploadRecordEntity.status, UploadRecordEntity.created_time, UploadRecordEntity.updated_time, UploadRecordEntity.task_scene, UploadRecordEntity.file_path, UploadRecordEntity.file_cover_path, UploadRecordEntity.upload_status, UploadRecordEntity.file_is_copied_to_internal, UploadRecordEntity.file_id, UploadRecordEntity.file_url, UploadRecordEntity.file_cover_url, UploadRecordEntity.file_md5, UploadRecordEntity.file_size, UploadRecordEntity.file_name, UploadRecordEntity.success_chunk_index, UploadRecordEntity.success_bytes_sent_total, UploadRecordEntity.error_type, UploadRecordEntity.error_message, UploadRecordEntity.directory_parent, UploadRecordEntity.directory_policy_id, UploadRecordEntity.object_create_date, UploadRecordEntity.object_date, UploadRecordEntity.object_id, UploadRecordEntity.object_name, UploadRecordEntity.object_path, UploadRecordEntity.object_size, UploadRecordEntity.object_source_enabled, UploadRecordEntity.object_thumb, UploadRecordEntity.object_type, UploadRecordEntity.policy_file_type, UploadRecordEntity.policy_max_size, UploadRecordEntity.policy_name, UploadRecordEntity.policy_type, UploadRecordEntity.upload_setting_chunk_size, UploadRecordEntity.upload_setting_expires, UploadRecordEntity.upload_setting_session_id FROM UploadRecordEntity WHERE string_id = ?
        """.trimMargin(),
        mapper,
        1,
      ) {
        // The string id lookup has no ORDER BY, so if several rows share a string id, their order
        // is left to the database.
        bindString(0, key)
      }
    }

    public override fun toString(): String = when (`value`) {
      0 -> "UploadRecordEntity.sq:selectRecordsByUserId"
      else -> "UploadRecordEntity.sq:selectUploadRecordByStringId"
    }
}
