/*
 * Clears search history by turning an empty list of SearchHistoryClearRequestDto into one request
 * and sending it. A SUCCESS response is logged, other codes are posted with postResult, exceptions
 * go to postError, and isLoading is reset in finally.
 */
package app.testfun

import app.logging.Logger
import app.download.SearchRepository
import app.tags.LogTags
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchHistoryClearRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// 清空搜索历史，结束后重置加载状态
class SearchHistoryClearer(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    suspend fun clear(scope: CoroutineScope) {
        try {
            val list = emptyList<SearchHistoryClearRequestDto>()
            // Using with on the class name brings its companion object into scope, which is where
            // toSearchHistoryClearRequest is reachable from.
            val request = with(SearchHistoryClearRequestDto) { list.toSearchHistoryClearRequest() }
            val response = SearchRepository.clearSearchHistory(request)

            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                LogTags.tagOf(scope)
                Logger.log("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not reported through postError.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("getRecentList", e)
        } finally {
            val current = viewModel.uiState.value
            viewModel.uiState.value = current.copy(isLoading = false)
        }
    }
    override suspend fun invoke(scope: CoroutineScope) = clear(scope)
}
