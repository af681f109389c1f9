/*
 * Sends one search-history clear request built from a fixed string, as a job the view model
 * invokes with a coroutine scope. A success code is only logged. Any other response is posted to
 * the view model, and exceptions are posted as errors.
 */
package app.testfun

import app.download.SearchRepository
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchHistoryClearRequestDto
import kotlinx.coroutines.CoroutineScope

class ClearHistoryJob (val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {

    suspend fun run(scope: CoroutineScope) {
        try {
            val requestDto = SearchHistoryClearRequestDto("QPkov59EJ7M6pmZBMxYD")
            // The companion's extension converts the one-element DTO list into the request type
            // the repository accepts.
            val request = with(SearchHistoryClearRequestDto) { listOf(requestDto).toSearchHistoryClearRequest() }
            val response = SearchRepository.clearSearchHistory(request)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            viewModel.postError("getRecentList", ex)
        } finally {
            // copy changes only isLoading and leaves the rest of the UI state as it was.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }


    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
