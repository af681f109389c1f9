/*
 * Logs one event recording that the motivate page button was shown.
 */
package app.membership.dialog

import analytics.AnalyticsTracker

fun SubtitleMessage() {
    AnalyticsTracker.logEvent("olduser_page1_motivate_button_show", mapOf("content" to ""))
}
