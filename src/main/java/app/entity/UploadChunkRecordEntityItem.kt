/*
 * Holds one chunk row: fixed identifiers, index and size values, plus four var fields for error,
 * status and sent bytes that can change in place.
 */
package app.entity

/**
 * Data-class equality and hashCode cover the var fields too, so changing upload_status changes
 * both.
 */
data class UploadChunkRecordEntityItem(
    val _id: Long,
    val string_id: String,
    val user_id: String,
    val status: Long,
    val created_time: Long,
    val updated_time: Long,
    val upload_record_id: Long,
    val chunk_index: Long,
    val chunk_start: Long,
    val chunk_end: Long,
    val chunk_size: Long,
    val chunk_content_length: Long,
    val upload_retry_count: Long,
    var upload_error_type: Long,
    var upload_error_message: String,
    var upload_status: Long,
    var bytes_sent_total: Long,
)
