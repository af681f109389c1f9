/*
 * Holds one upload chunk row with seventeen columns, of which only uploadErrorMessage may be null.
 * As a data class, its equality and hashing cover every property.
 */
package app.database

public data class UploadChunkRecord(
  public val id: Long,
  public val stringId: String,
  public val userId: String,
  public val status: Long,
  public val createdTime: Long,
  public val updatedTime: Long,
  public val uploadRecordId: Long,
  public val chunkIndex: Long,
  public val chunkStart: Long,
  public val chunkEnd: Long,
  public val chunkSize: Long,
  public val chunkContentLength: Long,
  public val uploadRetryCount: Long,
  public val uploadErrorType: Long,
  public val uploadErrorMessage: String?,
  public val uploadStatus: Long,
  public val bytesSentTotal: Long,
) {
  /**
   * Prints the UploadChunkRecordEntity label with snake_case column names, including _id for id,
   * instead of the Kotlin property names.
   */
  override fun toString(): String =
      "UploadChunkRecordEntity(_id=$id, string_id=$stringId, user_id=$userId, status=$status, " +
          "created_time=$createdTime, updated_time=$updatedTime, upload_record_id=$uploadRecordId, " +
          "chunk_index=$chunkIndex, chunk_start=$chunkStart, chunk_end=$chunkEnd, chunk_size=$chunkSize, " +
          "chunk_content_length=$chunkContentLength, upload_retry_count=$uploadRetryCount, " +
          "upload_error_type=$uploadErrorType, upload_error_message=$uploadErrorMessage, " +
          "upload_status=$uploadStatus, bytes_sent_total=$bytesSentTotal)"
}
