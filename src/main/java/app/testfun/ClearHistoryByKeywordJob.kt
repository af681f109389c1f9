/*
 * Clears search history for one fixed keyword, as a job the view model invokes with a coroutine
 * scope. A success code is only logged. Other codes reach the view model, exceptions are posted as
 * errors, and the loading flag is always turned off.
 */
package app.testfun

import app.download.SearchRepository
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchHistoryClearByKeywordRequestDto
import kotlinx.coroutines.CoroutineScope

class ClearHistoryByKeywordJob (val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {

    suspend fun run(scope: CoroutineScope) {
        try {
            val requestDto = SearchHistoryClearByKeywordRequestDto("ffffssssdd")
            // with brings the companion's list extension into scope, which turns the one-element
            // list into the clear request.
            val request = with(SearchHistoryClearByKeywordRequestDto) { listOf(requestDto).toSearchHistoryClearRequest() }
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
            // This runs on every path, including after a caught exception, so the loading flag is
            // reset.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }


    override suspend fun invoke(scope: CoroutineScope) = run(scope)
}
