/*
 * Fetches the recent list once with request arguments 1 and 20. On SUCCESS it logs the response;
 * any other response code goes to handleFailure and any exception goes to handleError.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecentListRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logger.Logger
import logtag.LogTag
import app.download.RecentRequestHandler

class RecentListCoroutine(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val dto = RecentListRequestDto(1, 20)
            val response = RecentRequestHandler.list(dto)
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    LogTag.tag(scope)
                    Logger.debug("response = $response")
                }
                else -> viewModel.handleFailure(response)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting it through
            // handleError.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.handleError("getRecentList", e)
        } finally {
            // This runs on every exit, cancellation included, so isLoading never stays true.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
