/*
 * Loads the current user's browser search history and publishes it through the view model's state.
 * The user id goes into a request to BrowserManager, and the response is converted and appended to
 * the shared historyList. A copied state then carries that same list object and a visibility flag.
 * On any exception the error is posted and logged, and the finally block clears isLoading on every
 * path.
 */
package app.browser.search

import com.cloud.sophon.android.android.models.views.BrowserHistoryItem
import com.cloud.sophon.android.android.models.views.BrowserSearchItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.requests.BrowserSearchHistoryRequest
import app.json.JsonSerializer
import app.lifecycle2.logTagFor
import app.log.JsonLogger
import app.log.LogTags
import app.download.BrowserManager
import app.download.UserRepository
import app.download.UserStorageManager
import kotlinx.coroutines.CoroutineScope

class BrowserHistoryLoader(
    private val viewModel: BrowserSearchViewModel,
    private val historyList: ArrayList<BrowserSearchItem>
) {

    suspend fun load(scope: CoroutineScope) {
        try {
            val userDto = UserDto.fromEntity(
                UserRepository.currentUser,
                UserStorageManager.cachedEntity
            )
            // If no user resolves, the request is still sent, with an empty id.
            val uid = userDto?.userId ?: ""
            val request = BrowserSearchHistoryRequest(userId = uid)

            val browserHistoriesResponse = BrowserManager.searchBrowserHistory(request)
            LogTags.logWithTag(
                "initBrowserHistoryData",
                JsonSerializer(1).toJson(browserHistoriesResponse),
                "BrowserHistories"
            )

            if (browserHistoriesResponse.isEmpty()) {
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    hotAndHistoryList = emptyList()
                )
            } else {
                // Items are appended rather than replacing the list, so calling load twice on one
                // list keeps the earlier entries.
                historyList.addAll(
                    BrowserHistoryItem.toBrowserHistoryList(
                        BrowserHistoryItem.fromBrowserHistoryDto(browserHistoriesResponse)
                    )
                )
            }

            JsonLogger.logObjects("hotAndHistoryList", historyList)
            // The visibility flag follows the list. For example, an empty response on an empty
            // list gives false and an empty list, while three converted items give true.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isShowHotAndHistory = historyList.isNotEmpty(),
                hotAndHistoryList = historyList
            )
        } catch (e: Exception) {
            viewModel.postError(e.message ?: "", e)
            scope.logTagFor()
            JsonLogger.logVerbose("initBrowserHistoryData , ErrorMsg: ${e.message}")
        } finally {
            // The loading flag is cleared on every exit path
            viewModel.mutableState.value = viewModel.mutableState.value.copy(isLoading = false)
        }
    }
}
