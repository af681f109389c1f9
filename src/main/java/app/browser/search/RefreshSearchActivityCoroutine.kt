package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity

/**
 * Runs the activity's search refresh with its view model.
 */
suspend fun BrowserSearchActivity.refreshSearchActivity() {
    // Passes the activity's own view model to the refresh.
    viewModel.loadRecommendations()
}
