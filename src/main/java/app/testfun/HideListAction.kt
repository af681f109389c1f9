/*
 * Fetches one page of the hide list through HideListRepository and routes the reply by its
 * response code: a success reply is logged, other codes go to the view model's handleFailure, and
 * exceptions other than cancellation are printed and sent to postError. Cancellation is rethrown
 * so the calling coroutine still stops.
 */
package app.testfun

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.HideListRepository
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.HideListRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one hide-list fetch and always clears the loading flag in uiState afterwards, whatever
 * the outcome.
 */
class HideListAction(
    private val viewModel: TestFunViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        try {
            // Asks for page 1 with ten entries per page; later pages are never requested by this
            // action.
            val requestDto: HideListRequestDto =
                HideListRequestDto(
                    page = 1,
                    pageSize = 10
                )
            val result: BaseResult<*> =
                HideListRepository.getHideList(requestDto)
            val code: ResponseCode = ResponseCode.fromCode(result.code)
            if (code == ResponseCode.SUCCESS) {
                ServiceUtils.logTagFor(scope)
                JsonLogger.logVerbose("response = $result")
            } else {
                viewModel.handleFailure(result)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            error.printStackTrace()
            viewModel.postError("getRecentList", error)
        } finally {
            // copy keeps all other fields of the state and resets only isLoading; this also runs
            // when cancellation is rethrown.
            viewModel.uiState.value =
                viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
