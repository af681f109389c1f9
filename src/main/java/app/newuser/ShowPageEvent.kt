/*
 * Reports newuser_page2_show by passing it to setMapEntry with AnalyticsTracker.
 */
package app.newuser

import analytics.AnalyticsTracker
import unnamed.setMapEntry

private fun showPageEvent() {
    setMapEntry("content", "", AnalyticsTracker, "newuser_page2_show")
}
