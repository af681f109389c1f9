/*
 * Fetches search history with a page size of 20 and routes the result like the other test jobs.
 * SUCCESS is logged, other codes go to postResult and exceptions go to postError. The view model
 * launches it as a suspend (CoroutineScope) -> Unit after setting isLoading to true.
 */
package app.testfun

import app.logging.Logger
import app.download.SearchRepository
import app.tags.LogTags
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchHistoryRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// 加载搜索历史，结束后重置加载状态
class SearchHistoryLoader(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    suspend fun load(scope: CoroutineScope) {
        try {
            val request = SearchHistoryRequestDto(
                pageSize = 20
            )
            val response = SearchRepository.getSearchHistory(request)


            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                LogTags.tagOf(scope)
                Logger.log("response = $response")
            } else {
                viewModel.postResult(response)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("getRecentList", e)
        } finally {
            // Resets isLoading on every exit, including cancellation, so the flag set by
            // handleIntent does not stay on.
            val current = viewModel.uiState.value
            viewModel.uiState.value = current.copy(isLoading = false)
        }
    }
    override suspend fun invoke(scope: CoroutineScope) = load(scope)
}
