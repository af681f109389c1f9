/*
 * Runs a directory search and writes the outcome into the UI state, with isLoading set around the
 * request. On success with a page, items are mapped to DirectoryListViewItem, history is hidden,
 * the error is cleared, an analytics event records whether results were found, and directory
 * selection is reset. A non-success code goes to postResult and empties the list. A thrown
 * exception goes to postError and sets LOAD_FAILED.
 */
package search2

import analytics.AnalyticsTracker
import app.download.SearchRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import kotlin.coroutines.cancellation.CancellationException

suspend fun SearchViewModel.searchRequestJob(request: SearchListRequestDto) {
    _uiState.value = _uiState.value.copy(
        isLoading = true,
    )
    try {
        val response = SearchRepository.searchDirectory(request)
        when (ResponseCode.fromCode(response.code)) {
            ResponseCode.SUCCESS -> {
                // Null data skips every state update below, so only isLoading changes for such a
                // response.
                val serverList = response.data as BasePageResult<DirectoryItemDto>?

                if (serverList != null) {
                    var showList = serverList.items
                        ?.map { DirectoryListViewItem.fromDirectoryItemDto(it) }

                    // Null items and an empty list are treated alike: both produce an empty
                    // directory list and log the no-results event.
                    if (showList == null || showList.isEmpty()) {
                        _uiState.value = _uiState.value.copy(
                            isShowingSearchHistory = false,
                            errorType = ScreenErrorType.NONE,
                            directoryItems = emptyList(),
                        )

                        // 记录分析事件
                        AnalyticsTracker.logEvent(
                            "search_page_search_execute_no_results",
                            mapOf("content" to "")
                        )
                    } else {
                        // emit 结果
                        _uiState.value = _uiState.value.copy(
                            isShowingSearchHistory = false,
                            errorType = ScreenErrorType.NONE,
                            directoryItems = showList,
                        )

                        AnalyticsTracker.logEvent(
                            "search_page_search_execute_results",
                            mapOf("content" to "")
                        )
                    }

                    // 重置选中态并 emit
                    showDirectoryOperations(emptyList())
                }
            }

            else -> {
                // Only the list is cleared here; isShowingSearchHistory and errorType keep their
                // previous values.
                postResult(response)
                // emit 空列表
                _uiState.value = _uiState.value.copy(
                    directoryItems = emptyList(),
                )
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the coroutine is not handled as a search error.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        postError("Verification Send", e)
        _uiState.value = _uiState.value.copy(
            errorType = ScreenErrorType.LOAD_FAILED,
        )
    } finally {
        // Runs on success, failure and cancellation alike.
        _uiState.value = _uiState.value.copy(
            isLoading = false,
        )
    }
}
