/*
 * Describes one mission card and its per-day completion counters, and reports whether more
 * completions fit and how far along the day is.
 */
package com.cloud.sophon.android.android.models

data class MissionItem(
    val id: String,
    val icon: Int,
    val title: String,
    val description: String,
    val buttonText: String,
    val isCompleted: Boolean = false,
    val progress: Pair<Int, Int> = Pair(0, 1),
    val taskType: Int = 0,
    val completedCount: Int = 0,
    val maxPerDay: Int = 1,
    val link: String?
) {
    fun canCompleteMore(): Boolean {
        return !isCompleted && completedCount < maxPerDay
    }
    
    fun getCompletionPercentage(): Float {
        // A cap of zero or less returns 0 rather than dividing by it; 1 of 4 completions gives 25.
        return if (maxPerDay > 0) {
            (completedCount.toFloat() / maxPerDay) * 100
        } else {
            0f
        }
    }
}
