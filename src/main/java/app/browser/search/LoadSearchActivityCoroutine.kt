package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity

/**
 * Collects the view model's state flow in the activity.
 */
suspend fun BrowserSearchActivity.loadSearchActivity() {
    // The activity's own view model is what gets collected.
    collectStateFlow(viewModel)
}
