package com.cloud.sophon.android.models.dto.parameter

import kotlinx.serialization.Serializable

/**
 * Defaults let stored data lacking newer fields still decode.
 */
@Serializable
data class InAppReviewStatus(
    val appLaunchCount: Int = 0,
    val uploadCount: Int = 0,
    val downloadCount: Int = 0,
    val shareCount: Int = 0,
    val lastRatingDialogShown: Long = 0, // Timestamp
    val hasRated: Boolean = false,
    val hasProvidedFeedback: Boolean = false,
    val hasSubscribedMonthly: Boolean = false,
    val hasSubscribedYearly: Boolean = false
) {
    fun canShowRatingDialog(): Boolean {
        // Hard rule: Max 1 time every 60 days (60 * 24 * 60 * 60 * 1000 ms)
        val sixtyDaysInMillis = 60L * 24 * 60 * 60 * 1000
        // Default 0 yields full epoch time, so a never-shown dialog passes.
        val timeSinceLastShow = System.currentTimeMillis() - lastRatingDialogShown
        
        // A future timestamp gives a negative gap and blocks too.
        if (timeSinceLastShow < sixtyDaysInMillis) {
            return false
        }

        // If user has already rated or provided feedback, don't show again
        if (hasRated || hasProvidedFeedback) {
            return false
        }

        // Check trigger conditions
        val totalActions = uploadCount + downloadCount + shareCount
        
        // Trigger after 3+ total actions
        if (totalActions >= 3) {
            return true
        }
        
        // Trigger after 3+ app launches
        if (appLaunchCount >= 3) {
            return true
        }
        
        // Subscribers are also considered for rating
        if (hasSubscribedMonthly || hasSubscribedYearly) {
            return true
        }
        
        return false
    }

    /**
     * Ignores lastRatingDialogShown; only the two flags count.
     */
    fun hasAlreadyShownRatingDialog(): Boolean {
        return hasRated || hasProvidedFeedback
    }
}
