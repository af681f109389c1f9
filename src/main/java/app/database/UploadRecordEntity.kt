/*
 * Holds one record as 39 read-only properties named in snake_case, from _id to
 * upload_setting_session_id.
 */
package app.database

/**
 * As a data class, its equality, hashCode and copy use all 39 properties, so two instances that
 * differ only in _id are unequal. Several properties are nullable here but non-null in
 * ObjectRecordInsertBinder, such as file_md5, file_id and file_url, so code reading them must
 * still check for null.
 */
data class UploadRecordEntity(
    val _id: Long,
    val string_id: String,
    val user_id: String,
    val status: Long,
    val created_time: Long,
    val updated_time: Long,
    val task_scene: Long?,
    val file_path: String,
    val file_cover_path: String?,
    val upload_status: Long,
    val file_is_copied_to_internal: Long,
    val file_id: String?,
    val file_url: String?,
    val file_cover_url: String?,
    val file_md5: String?,
    val file_size: Long,
    val file_name: String,
    val success_chunk_index: Long,
    val success_bytes_sent_total: Long,
    val error_type: Long?,
    val error_message: String?,
    val directory_parent: String?,
    val directory_policy_id: String?,
    val object_create_date: String?,
    val object_date: String?,
    val object_id: String?,
    val object_name: String?,
    val object_path: String?,
    val object_size: Long?,
    val object_source_enabled: Long?,
    val object_thumb: Long?,
    val object_type: String?,
    val policy_file_type: String?,
    val policy_max_size: Long?,
    val policy_name: String?,
    val policy_type: String?,
    val upload_setting_chunk_size: Long?,
    val upload_setting_expires: Long?,
    val upload_setting_session_id: String?
)
