/*
 * Turns Long codes into enum constants for upload operation errors.
 */
package com.cloud.sophon.android.models.enums

enum class UploadUserOperationType(val code: Long) {
    UNKNOWN_ERROR(1000L),
    PAUSE_ERROR(1001L),
    CANCEL_ERROR(1002L);

    companion object {
        fun fromCode(code: Long): UploadUserOperationType {
            // Any unmatched code, such as 999, yields UNKNOWN_ERROR.
            return UploadUserOperationType.entries.firstOrNull { it.code == code } ?: UNKNOWN_ERROR
        }
    }
}
