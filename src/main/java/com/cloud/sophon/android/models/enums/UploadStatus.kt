package com.cloud.sophon.android.models.enums

// Upload status enum - defines different states of file uploads
enum class UploadStatus(val code: Long) {
    PENDING(0L),        // Upload is queued but not started
    IN_PROGRESS(1L),    // Upload is currently uploading
    COMPLETED(2L),      // Upload finished successfully
    FAILED(3L),         // Upload failed
    CANCELLED(4L),      // Upload cancelled
    CHECKING(5L),
    PAUSE(6L) ,          // Upload paused
    MERGING(7L),
    NETWORK(5555L);
    companion object {
        /**
         * Codes not listed, including any between 7 and 5555, fall back to PENDING rather than
         * throwing.
         */
        fun fromCode(code: Long): UploadStatus {
            return entries.find { it.code == code } ?: PENDING
        }
    }
}
