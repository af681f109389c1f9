/*
 * Loads recent searches from SearchRepository into the UI state and marks it as loading around the
 * request. A success response with data maps each record to view data and clears the error type.
 * Any other response code only shows the server message and leaves the state as it was. A thrown
 * exception shows a fixed message and sets LOAD_FAILED.
 */
package search2

import app.download.SearchRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.SearchHistoryData
import com.cloud.sophon.android.android.models.views.SearchHistoryViewItem
import logging.logVerbose
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchHistoryRequestDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Asks for at most SEARCH_HISTORY_MAX_SIZE recent searches, and the finally block always resets loading.
 */
suspend fun SearchViewModel.searchHistoryLoadJob() {
    _uiState.value = _uiState.value.copy(
        isLoading = true,
    )
    try {
        val response = SearchRepository.getSearchHistory(
            SearchHistoryRequestDto(pageSize = SEARCH_HISTORY_MAX_SIZE)
        )

        logVerbose("SearchHistoryList :response = $response")
        when (ResponseCode.fromCode(response.code)) {
            ResponseCode.SUCCESS -> {
                val searchHistoryList = response.data

                // A success with null data changes nothing, so the earlier history and error type
                // stay as they were.
                if (searchHistoryList != null) {
                    logVerbose("SearchHistoryList :Data = ${response.data}")
                    val items = mutableListOf<SearchHistoryData>()
                    searchHistoryList.forEach {
                        // viewmodel 内部根据后端数据构建 view 数据
                        items.add(SearchHistoryViewItem.fromSearchHistoryViewItem(it))
                    }
                    _uiState.value = _uiState.value.copy(
                        searchHistory = items,
                        errorType = ScreenErrorType.NONE,
                    )
                }
            }

            else -> {
                showMessage(response.msg)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not reported as a load failure by the generic
        // handler below.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        showMessage("Failed to load search history")
        // The error type is set only here; a non-success code in the when above leaves it
        // unchanged.
        _uiState.value = _uiState.value.copy(
            errorType = ScreenErrorType.LOAD_FAILED,
        )
    } finally {
        _uiState.value = _uiState.value.copy(
            isLoading = false,
        )
    }
}
