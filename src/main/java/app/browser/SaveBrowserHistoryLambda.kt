/*
 * Records one visited page as a browser history entry through BrowserManager. Failures are
 * reported to the view model instead of being thrown.
 */
package app.browser

import com.cloud.sophon.android.models.enums.TabModel
import com.cloud.sophon.android.models.requests.BrowserTabHistoryRequest

import app.download.BrowserManager

class SaveBrowserHistoryLambda(
    val userId: String,
    val title: String,
    val url: String,
    val tabModel: TabModel,
    val viewModel: BrowserViewModel,
) {
    suspend fun invoke() {
        try {
            // The string id and the visit time both come from the clock in milliseconds, read
            // separately. Favicon and screenshot are stored as empty strings.
            val history = BrowserTabHistoryRequest(
                stringId = System.currentTimeMillis().toString(),
                userId = userId,
                title = title,
                url = url,
                lastVisitTime = System.currentTimeMillis(),
                favicon = "",
                screenShot = "",
                type = tabModel
            )
            BrowserManager.addBrowserTabHistory(history.toBrowserHistoryRequest())
        } catch (e: Exception) {
            // A missing exception message is posted as an empty string.
            viewModel.postError(e.message ?: "", e)
        }
    }
}
