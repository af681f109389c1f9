/*
 * Sets isLoading, then requests history sized by the view model's pageSize and logs the response
 * through ServiceUtils on the given scope. On a success code with non-null data, each entry is
 * converted and searchHistory is replaced. A non-success code shows the server message. A thrown
 * exception shows a fixed message and sets LOAD_FAILED. isLoading is cleared in finally.
 */
package app.search2

import app.lifecycle2.ServiceUtils
import app.channel2.ChannelRepository
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.SearchHistoryData
import com.cloud.sophon.android.android.models.views.SearchHistoryViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchHistoryRequestDto
import com.cloud.sophon.android.models.results.dto.SearchHistoryResultDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the search history for SearchViewModel and publishes it to its state.
 */
class SearchHistoryLoader(
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel
) {
    suspend fun load() {
        viewModel.state.value = viewModel.state.value.copy(
            isLoading = true
        )

        try {
            val request = SearchHistoryRequestDto(viewModel.pageSize)

            val finalResult = ChannelRepository.getSearchHistory(request)

            ServiceUtils.logDebug(scope, "SearchHistoryList :response = $finalResult")

            if (ResponseCode.fromCode(finalResult.code) == ResponseCode.SUCCESS) {
                // A null data on success leaves searchHistory and errorType as they were; only
                // isLoading changes.
                val data = finalResult.data as List<SearchHistoryResultDto>?
                if (data != null) {
                    ServiceUtils.logDebug(scope, "SearchHistoryList :Data = ${finalResult.data}")

                    val historyList = mutableListOf<SearchHistoryData>()
                    // Entries keep the response order, and an empty response still replaces
                    // searchHistory with an empty list and sets errorType NONE.
                    for (item in data) {
                        historyList.add(SearchHistoryViewItem.fromSearchHistoryViewItem(item))
                    }

                    viewModel.state.value = viewModel.state.value.copy(
                        searchHistory = historyList,
                        errorType = ScreenErrorType.NONE
                    )
                }
            } else {
                // errorType is not touched on this path, so an earlier LOAD_FAILED stays in place.
                viewModel.showMessage(finalResult.msg)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not shown to the user as a load failure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.showMessage("Failed to load search history")
            viewModel.state.value = viewModel.state.value.copy(
                errorType = ScreenErrorType.LOAD_FAILED
            )
        } finally {
            viewModel.state.value = viewModel.state.value.copy(isLoading = false)
        }
    }
}
