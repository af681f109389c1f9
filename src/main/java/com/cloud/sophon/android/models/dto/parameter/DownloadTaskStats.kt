/*
 * Summarizes download tasks as per-state counts plus a completion flag, with checks for matching
 * another summary and for holding anything.
 */
package com.cloud.sophon.android.models.dto.parameter

data class DownloadTaskStats(
    val completedCount: Int = 0,
    val failedCount: Int = 0,
    val progressCount: Int = 0,
    val pausedCount: Int = 0,
    val totalCount: Int = 0,
    val allTasksCompleted: Boolean = false
) {
    /**
     * True only when all six fields match.
     */
    fun equalsData(other: DownloadTaskStats): Boolean {
        return completedCount == other.completedCount &&
                failedCount == other.failedCount &&
                progressCount == other.progressCount &&
                pausedCount == other.pausedCount &&
                totalCount == other.totalCount &&
                allTasksCompleted == other.allTasksCompleted
    }

    /**
     * Ignores the completion flag: default all-zero stats give false, while one paused task gives
     * true.
     */
    fun isValid(): Boolean {
        return completedCount > 0 || failedCount > 0 ||
                progressCount > 0 || pausedCount > 0 || totalCount > 0
    }
}
