/*
 * Builds a history record for a visited page, stamped with the current time and a visit count of
 * 1, and converts it to a request. That request then goes first to the title-based update and then
 * to the count update; any exception is sent to postError.
 */
package app.browser.search

import app.download.BrowserManager
import app.ads.load.updateBrowserSearchHistoryCount
import com.cloud.sophon.android.android.models.views.BrowserHistoryItem

internal suspend fun SaveBrowserHistory(
    url: String,
    title: String,
    currentPageId: String,
    userId: String,
    isIncognitoMode: Boolean,
    callbacks: BrowserSearchViewModel,
) {
    try {
        BrowserHistoryItem(
            url = url,
            title = title,
            stringId = currentPageId,
            userId = userId,
            lastVisitTime = System.currentTimeMillis(),
            visitCount = 1L,
            isIncognito = isIncognitoMode,
        ).toBrowserHistoryRequest().also {
            BrowserManager.updateBrowserSearchHistoryByTitle(it)
            // Runs only if the title-based update did not throw.
            updateBrowserSearchHistoryCount(it)
        }
    } catch (e: Exception) {
        callbacks.postError(e.message.orEmpty(), e)
    }
}
