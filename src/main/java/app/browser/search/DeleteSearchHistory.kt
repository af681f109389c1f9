/*
 * Marks a search history entry as deleted through BrowserManager, then has the view model reload
 * recommendations. If anything throws, the exception goes to postError and the reload is skipped.
 */
package app.browser.search

import app.download.BrowserManager
import com.cloud.sophon.android.models.requests.BrowserSearchHistoryRequest

internal suspend fun DeleteSearchHistory(
    stringId: String,
    currentPageId: String,
    callbacks: BrowserSearchViewModel,
) {
    try {
        BrowserSearchHistoryRequest(
            stringId,
            currentPageId,
        ).let { request ->
            // The entry is kept but marked deleted, so searches no longer list it.
            BrowserManager.updateBrowserSearchHistoryByStringId(request.toBrowserHistoryRequest().copy(isDeleted = 1L))
        }
        callbacks.loadRecommendations()
    } catch (e: Exception) {
        // A null exception message is passed on as an empty string.
        callbacks.postError(e.message.orEmpty(), e)
    }
}
