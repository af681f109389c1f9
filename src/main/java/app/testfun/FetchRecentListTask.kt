/*
 * Sends a recent-clear request built from an empty list. On a SUCCESS code it traces the scope and
 * logs the response; otherwise it posts the result to the view model. FetchRecentListTask wraps
 * this as a suspend function that takes the scope.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.RecentRequestHandler
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecentClearRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.fetchRecentListTask(viewModel: TestFunViewModel) {
    try {
        val result = RecentRequestHandler.clear(
            with(RecentClearRequestDto) {
                // The list is empty, so toRecentClearRequest, reached through the companion opened
                // by with, receives no entries.
                listOf<RecentClearRequestDto>().toRecentClearRequest()
            }
        )
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            ServiceUtils.traceScope(this)
            JsonLogger.logVerbose("response = $result")
        } else {
            viewModel.postResult(result)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("getRecentList", e)
    } finally {
        // Reset in finally, so a failed or cancelled call still ends loading.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = false,
        )
    }
}

class FetchRecentListTask(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.fetchRecentListTask(viewModel)
}
