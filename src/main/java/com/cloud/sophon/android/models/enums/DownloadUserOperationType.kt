/*
 * Maps a numeric code to a download operation error kind, falling back to UNKNOWN_ERROR for any
 * code not listed.
 */
package com.cloud.sophon.android.models.enums

enum class DownloadUserOperationType(val code: Long) {

    UNKNOWN_ERROR(-1L),
    PAUSE_ERROR(0L),
    CANCEL_ERROR(1L);

    companion object {
        fun fromCode(code: Long): DownloadUserOperationType =
            DownloadUserOperationType.entries.firstOrNull { it.code == code } ?: UNKNOWN_ERROR
    }
}
