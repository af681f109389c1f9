package com.cloud.sophon.android.models.enums.server

/**
 * Server Archive Task Status enum
 * 1-Preparing, 11-In progress, 21-Completed, 101-Failed
 */
enum class ServerArchiveTaskStatus(val code: Int) {
    PREPARING(1),     // 1
    IN_PROGRESS(11),  // 11
    COMPLETED(21),    // 21
    FAILED(101);      // 101
    

    companion object {
        fun fromCode(code: Int): ServerArchiveTaskStatus {
            // Unrecognised codes read as PREPARING, never as COMPLETED or FAILED, so an unknown
            // state is not taken as finished.
            return ServerArchiveTaskStatus.entries.find { it.code == code } ?: PREPARING
        }
    }
}
