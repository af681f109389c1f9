package search2

import analytics.AnalyticsTracker
import app.download.SearchRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto

/**
 * Loading is shown before the request suspends, and the finally block clears it on every path,
 * including exceptions.
 */
suspend fun SearchViewModel.searchRequestJob(request: SearchListRequestDto) {
    _mutableState.value = _mutableState.value.copy(
        showLoading = true,
    )
    try {
        val response = SearchRepository.instance.searchDirectory(request)
        when (ResponseCode.fromCode(response.code)) {
            ResponseCode.SUCCESS -> {
                val serverList = response.data

                // On success with null data, the current results stay as they are and only loading
                // is reset.
                if (serverList != null) {
                    var showList = serverList.items
                        ?.map { DirectoryListViewItem.fromDirectoryItemDto(it) }

                    // A null or empty item list counts as no results, not as an error.
                    if (showList == null || showList.isEmpty()) {
                        _mutableState.value = _mutableState.value.copy(
                            showHistory = false,
                            errorType = ScreenErrorType.NONE,
                            searchResults = emptyList(),
                        )

                        // 记录分析事件
                        AnalyticsTracker.logEvent(
                            "search_page_search_execute_no_results",
                            mapOf("content" to "")
                        )
                    } else {
                        // emit 结果
                        _mutableState.value = _mutableState.value.copy(
                            showHistory = false,
                            errorType = ScreenErrorType.NONE,
                            searchResults = showList,
                        )

                        AnalyticsTracker.logEvent(
                            "search_page_search_execute_results",
                            mapOf("content" to "")
                        )
                    }

                    // 重置选中态并 emit
                    clearSelectedItems(emptyList())
                }
            }

            else -> {
                // Failures are reported first, then the results are cleared so old matches are not
                // shown.
                handleFailure(response)
                // emit 空列表
                _mutableState.value = _mutableState.value.copy(
                    searchResults = emptyList(),
                )
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Thrown errors keep the previous results but mark the screen as failed to load.
        reportError("Verification Send", e)
        _mutableState.value = _mutableState.value.copy(
            errorType = ScreenErrorType.LOAD_FAILED,
        )
    } finally {
        _mutableState.value = _mutableState.value.copy(
            showLoading = false,
        )
    }
}
