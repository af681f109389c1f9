package app.ads.load

import cloudsync.BrowserManager
import com.cloud.sophon.android.models.requests.BrowserHistoryRequest
import logging.AppLogger

/**
 * 更新浏览器记录的查询次数+1
 */
suspend fun updateBrowserSearchHistoryCount(browserHistoryRequest: BrowserHistoryRequest) {
    AppLogger.d("BrowserManager: updateBrowserSearchHistoryCount($browserHistoryRequest)")
    // Only userId and title are passed on from the request, and its other fields go unused here.
    BrowserManager.repository.updateBrowserSearchHistoryCount(
        userId = browserHistoryRequest.userId,
        title = browserHistoryRequest.title
    )
}
