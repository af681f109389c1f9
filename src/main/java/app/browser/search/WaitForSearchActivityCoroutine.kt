package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity

/**
 * Suspends until the activity's ad display handling has finished.
 */
suspend fun BrowserSearchActivity.waitForSearchActivity() {
    // Called through the class name, with this activity passed in explicitly.
    handleAdDisplay()
}
