package search2

import app.download.SearchRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchHistoryClearRequestDto

/**
 * Clears the search history and updates the view state; the loading flag is reset afterwards.
 */
suspend fun ClearSearchHistory(viewModel: SearchViewModel) {
    try {
        val dto = with(SearchHistoryClearRequestDto) { emptyList<SearchHistoryClearRequestDto>().toSearchHistoryClearRequest() }

        val response = SearchRepository.clearSearchHistory(dto)

        if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
            viewModel.showMessage("Clear Success")
            // On success only the history is cleared.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                searchHistory = emptyList()
            )
        } else {
            viewModel.showMessage(response.msg)
        }
    } catch (e: Exception) {
        // Any exception is printed and reported with a fixed message, and the history is left as
        // it was.
        e.printStackTrace()
        viewModel.showMessage("Clear Failed")
    } finally {
        // This re-reads the state so a cleared history is kept. The finally block runs on every
        // path, so isLoading is always reset.
        val current = viewModel.uiState.value
        viewModel.uiState.value = current.copy(isLoading = false)
    }
}
