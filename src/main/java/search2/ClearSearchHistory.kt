package search2

import app.download.SearchRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchHistoryClearRequestDto

/**
 * Clears the search history and updates the view state; the loading flag is reset afterwards.
 */
suspend fun ClearSearchHistory(viewModel: SearchViewModel) {
    try {
        val dto = SearchHistoryClearRequestDto.toSearchHistoryClearRequest(emptyList())

        val response = SearchRepository.clearSearchHistory(dto)

        if (ResponseCode.fromCode(response.getCode()) == ResponseCode.SUCCESS) {
            viewModel.showMessage("Clear Success")
            // Assumes the state holds a SearchModel. On success only the history is cleared.
            viewModel.mutableState.value = (viewModel.mutableState.value as SearchModel).copy(
                searchHistory = emptyList()
            )
        } else {
            viewModel.showMessage(response.getMsg())
        }
    } catch (e: Exception) {
        // Any exception is printed and reported with a fixed message, and the history is left as
        // it was.
        e.printStackTrace()
        viewModel.showMessage("Verification Send")
    } finally {
        // This re-reads the state so a cleared history is kept. The finally block runs on every
        // path, so isLoading is always reset.
        val current = viewModel.mutableState.value as SearchModel
        viewModel.mutableState.value = current.copy(isLoading = false)
    }
}
