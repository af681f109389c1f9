package app.browser.search

import app.download.BrowserManager
import com.cloud.sophon.android.models.requests.BrowserSearchHistoryRequest

internal suspend fun DeleteSearchHistory(
    stringId: String,
    currentPageId: String,
    callbacks: BrowserSearchViewModel,
) {
    // Errors are reported through callbacks and not thrown.
    try {
        BrowserSearchHistoryRequest(
            stringId,
            currentPageId,
        ).let { request ->
            BrowserManager.deleteBrowserSearchHistoryByStringIdAndUserId(request)
        }
        // Recommendations reload only after the delete succeeds. A failed delete skips the reload.
        callbacks.loadRecommendations()
    } catch (e: Exception) {
        callbacks.reportError(e.message.orEmpty(), e)
    }
}
