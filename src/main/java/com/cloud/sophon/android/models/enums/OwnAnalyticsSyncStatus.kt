/*
 * Sync state of an analytics record, encoded as a numeric code; unknown codes read back as
 * UNSYNCED, the same as 0.
 */
package com.cloud.sophon.android.models.enums

enum class OwnAnalyticsSyncStatus(val code: Long) {
    UNSYNCED(0L),
    SYNCED(1L),
    FAILED(2L);

    companion object {
        fun fromCode(code: Long): OwnAnalyticsSyncStatus {
            return OwnAnalyticsSyncStatus.entries.firstOrNull { it.code == code } ?: UNSYNCED
        }
    }
}
