/*
 * Holds one download row as an immutable value: data class equality, hashing and copy cover all
 * nineteen fields, and only the fields typed with ? may be null.
 */
package app.database

data class DownloadRecordEntity(
    val _id: Long,
    val string_id: String,
    val user_id: String,
    val status: Long,
    val created_time: Long,
    val updated_time: Long,
    val file_id: String,
    val download_status: Long,
    val file_url: String?,
    val file_cover_url: String?,
    val file_md5: String?,
    val file_size: Long,
    val file_name: String,
    val download_size: Long,
    val download_expires: Long,
    val download_error_type: Long?,
    val download_error_message: String?,
    val local_file_cover_path: String?,
    val local_file_path: String,
)
