/*
 * Saves one browser history entry when run as a coroutine body. It turns the tab's nullable fields
 * into a history item, converts that to a request and hands it to BrowserManager. Any exception is
 * posted to the view model instead of being thrown.
 */
package app.browser

import app.download.BrowserManager
import com.cloud.sophon.android.android.models.views.BrowserHistoryItem
import com.cloud.sophon.android.models.enums.TabModel
import kotlinx.coroutines.CoroutineScope

/**
 * Browser tab history save job.
 */
internal class SaveHistoryJob(
    val viewModel: BrowserWebViewModel,
    val tabModel: TabModel,
    val title: String?,
    val url: String?,
    val tabId: String?,
    val favicon: String?,
    val previewUrl: String?,
    val userId: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val saveTitle = title ?: ""
        try {
            // The visit time is taken when the job runs, not when it is constructed.
            val savedAt = System.currentTimeMillis()
            // Null inputs become empty strings, and the entry is marked incognito only for the
            // PRIVATE tab model.
            val tabHistory = BrowserHistoryItem(
                stringId = tabId ?: "",
                title = saveTitle,
                favicon = favicon ?: "",
                screenShot = previewUrl ?: "",
                lastVisitTime = savedAt,
                isIncognito = tabModel == TabModel.PRIVATE,
                url = url ?: "",
                userId = userId ?: "",
            )

            BrowserManager.addBrowserTabHistory(
                request = tabHistory.toBrowserHistoryRequest()
            )

        } catch (err: Exception) {
            // A null exception message is reported as an empty string.
            viewModel.postError(err.message ?: "", err)
        }
    }
}
