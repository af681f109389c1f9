/*
 * Saves the current browser tab to history. It reads the tab model from the view model's UI state
 * and queries that user's stored tab histories of that type. Depending on the result, it either
 * creates a new history record or updates the tab and saves a history entry. All of that work runs
 * in coroutines launched on the view model's scope, so invoke returns before it finishes. The
 * catch block only sees exceptions thrown before the launches.
 */
package app.browser

import androidx.lifecycle.viewModelScope
import com.cloud.sophon.android.android.models.views.BrowserWebTabItem
import com.cloud.sophon.android.models.requests.QueryBrowserTabRequest
import kotlinx.coroutines.launch
import app.download.BrowserManager

class BrowserTabSaveAction(
    private val viewModel: BrowserWebViewModel,
    private val userId: String,
    private val url: String,
    private val title: String,
    private val webTab: BrowserWebTabItem,
    private val tabId: String
) {

    suspend operator fun invoke() {
        try {
            val tabModel = viewModel.uiState.value.tabModel
            val histories =
                BrowserManager.getBrowserTabHistoriesByUserId(QueryBrowserTabRequest(userId, type = tabModel))
            // If the user has no stored history for this tab model, a fresh record is saved.
            if (histories.isEmpty()) {
                viewModel.viewModelScope.launch {
                    SaveBrowserHistoryLambda(
                        userId,
                        title,
                        url,
                        tabModel,
                        viewModel
                    ).invoke()
                }

            } else {
                // Only the first returned history is read, and only as a fallback favicon source.
                val historyDto = histories.first()
                // A null screenshot path is passed on as an empty string.
                val screenShotPath = webTab.screenShotPath ?: ""
                // An empty current favicon falls back to the favicon already stored in the
                // history.
                val favicon = webTab.currentFavicon.ifEmpty {
                    historyDto.favicon
                }
                viewModel.viewModelScope.launch {
                    UpdateBrowserTabLambda(
                        viewModel,
                        tabModel,
                        tabId,
                        userId,
                        title,
                        url,
                        favicon,
                        screenShotPath
                    ).invoke()
                }
                // The tab update and the history save are separate launches, so neither waits for
                // the other.
                viewModel.viewModelScope.launch {
                    SaveHistoryJob(
                        viewModel,
                        tabModel,
                        title,
                        url,
                        tabId,
                        favicon,
                        screenShotPath,
                        userId
                    ).invoke(this)
                }
            }
        } catch (ex: Exception) {
            // A null exception message is posted as an empty string, with the exception attached.
            viewModel.postError(ex.message ?: "", ex)
        }
    }
}
