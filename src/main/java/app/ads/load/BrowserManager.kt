package app.ads.load

import app.dao.BrowserHistoryStore
import app.database.driver
import app.database2.DatabaseHolder
import com.cloud.sophon.android.models.requests.BrowserHistoryRequest
import logging.AppLogger

/**
 * 更新浏览器记录的查询次数+1
 */
suspend fun updateBrowserSearchHistoryCount(browserHistoryRequest: BrowserHistoryRequest) {
    AppLogger.d("BrowserManager: updateBrowserSearchHistoryCount($browserHistoryRequest)")
    // Only userId and title are passed on from the request, and its other fields go unused here.
    DatabaseHolder.browserHistoryStore!!.updateBrowserSearchHistoryCount(
        userId = browserHistoryRequest.userId,
        title = browserHistoryRequest.title
    )
}

/** One more search for this title: the visit count of the user's search-history entry goes up by one. */
private fun BrowserHistoryStore.updateBrowserSearchHistoryCount(userId: String, title: String) {
    queries.driver.execute(
        null,
        "UPDATE BrowserHistoryEntity SET visit_count = visit_count + 1 WHERE user_id = ? AND title = ? AND is_tab = 0",
        2,
    ) {
        bindString(0, userId)
        bindString(1, title)
    }
}
