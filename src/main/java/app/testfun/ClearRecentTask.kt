/*
 * Clears one fixed id from the recent list. On a SUCCESS code it traces the scope and logs the
 * response; otherwise it posts the result to the view model. ClearRecentTask wraps this as a
 * suspend function that takes the scope.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.RecentRequestHandler
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecentClearRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearRecentTask(viewModel: TestFunViewModel) {
    try {
        val result = RecentRequestHandler.clear(
            with(RecentClearRequestDto) {
                // The with block opens the companion object, where toRecentClearRequest turns the
                // one-item list into the request.
                listOf(
                    RecentClearRequestDto("b3EGlOqw9QdAWVo4Qe07")
                ).toRecentClearRequest()
            }
        )
        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            ServiceUtils.traceScope(this)
            JsonLogger.logVerbose("response = $result")
        } else {
            viewModel.postResult(result)
        }
    } catch (e: CancellationException) {
        // Rethrown so that the generic catch below does not swallow cancellation.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.postError("getRecentList", e)
    } finally {
        // Runs on every exit, including cancellation, so isLoading is always reset.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = false,
        )
    }
}

class ClearRecentTask(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.clearRecentTask(viewModel)
}
