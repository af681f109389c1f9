/*
 * Sends a visit update for this user, title, URL and favicon, stamped with the current time, to
 * BrowserManager.updateBrowserUrlOrAdd. Failures other than cancellation are logged with every
 * input field and then posted to the view model.
 */
package app.browser

import com.cloud.sophon.android.models.requests.UpdateBrowserVisitRequest

import app.log.logVerbose
import app.download.BrowserManager

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class UpdateBrowserVisitLambda(
    val scope: CoroutineScope,
    val userId: String,
    val title: String,
    val url: String,
    val favicon: String,
    val viewModel: BrowserViewModel,
) {
    suspend fun invoke() {
        try {
            val item = UpdateBrowserVisitRequest(
                userId,
                title,
                url,
                System.currentTimeMillis(),
                favicon
            )
            BrowserManager.updateBrowserUrlOrAdd(item)
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being logged and posted as an error.
            throw e
        } catch (e: Exception) {
            scope.logVerbose(
                "updateBrowserUrlVisitOrAdd: --> " + e.message + ", userId = " + userId + ", title = " + title + ", url = " + url + ", favicon = " + favicon
            )
            viewModel.postError(
                e.message ?: "",
                e
            )
        }
    }
}
