/*
 * Updates a stored browser tab, matched by string id and user id, with the current title, URL,
 * favicon, thumbnail and time through BrowserManager. Failures other than cancellation are posted
 * to the view model.
 */
package app.browser

import com.cloud.sophon.android.models.enums.TabModel
import com.cloud.sophon.android.models.requests.UpdateBrowserTabRequest
import app.download.BrowserManager
import kotlin.coroutines.cancellation.CancellationException

class UpdateBrowserTabLambda(
    val viewModel: BrowserViewModel,
    val tabModel: TabModel,
    val tabId: String?,
    val userId: String,
    val title: String,
    val url: String,
    val favicon: String,
    val thumbnail: String,
) {
    suspend fun invoke() {
        try {
            // A null tabId is sent as an empty string. The arguments are positional, so their
            // order must match the request's constructor.
            val browserTabItem = UpdateBrowserTabRequest(
                tabId ?: "",
                userId,
                title,
                url,
                System.currentTimeMillis(),
                favicon,
                thumbnail,
                tabModel
            )
            BrowserManager.updateBrowserTabHistoryByStringIdAndUserId(browserTabItem)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of having it reported as an
            // error.
            throw e
        } catch (e: Exception) {
            viewModel.postError(e.message ?: "", e)
        }
    }
}
