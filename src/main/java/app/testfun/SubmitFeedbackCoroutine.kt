/*
 * Submits one hard-coded feedback request, made of two content URIs plus two fixed strings,
 * through FeedbackRepository. It treats the outcome like the recent-list call: SUCCESS is logged,
 * other codes go to handleFailure, exceptions go to handleError, and isLoading is cleared at the
 * end.
 */
package app.testfun

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.UserFeedbackAddRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import logger.Logger
import logtag.LogTag
import app.download.FeedbackRepository

class SubmitFeedbackCoroutine(private val viewModel: TestFunViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val dto = UserFeedbackAddRequestDto(
                listOf(
                    "content://com.android.providers.downloads.documents/document/msf%3A1000000166",
                    "content://com.android.providers.media.documents/document/video%3A1000000142"
                ),
                "123123",
                "123@123.com"
            )
            val response = FeedbackRepository.addUserFeedback(dto)
            // Only SUCCESS counts as success; every other code sends the raw response to
            // handleFailure.
            when (ResponseCode.fromCode(response.code)) {
                ResponseCode.SUCCESS -> {
                    LogTag.tag(scope)
                    Logger.debug("response = $response")
                }
                else -> viewModel.handleFailure(response)
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation out of the generic handler below, so the parent scope
            // sees it.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.handleError("getRecentList", e)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
