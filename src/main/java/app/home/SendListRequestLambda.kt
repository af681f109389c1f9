/*
 * Loads the recent list or the hidden list for the home view model. It marks the state as loading
 * and calls the repository chosen by isHidden. On a SUCCESS code it hands the page data to a
 * DispatchingAction, and other codes go to postResult. A failure inside the try shows a message
 * and sets LOAD_FAILED.
 */
package app.home

import app.browser.DispatchingAction
import app.download.HideListRepository
import app.download.RecentRequestHandler
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.HideListRequestDto
import com.cloud.sophon.android.models.requests.dto.RecentListRequestDto

class SendListRequestLambda(
    private val viewModel: HomeViewModel,
    private val isHidden: Boolean,
    private val requestDto: Any
) {
    suspend operator fun invoke() {
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            isLoading = true
        )

        // requestDto must be a RecentListRequestDto when isHidden is false and a
        // HideListRequestDto otherwise. The cast and the call sit before the try, so their
        // exceptions reach the caller.
        val baseResult: BaseResult<*> = if (!isHidden) {
            RecentRequestHandler.list(requestDto as RecentListRequestDto)
        } else {
            HideListRepository.getHideList(requestDto as HideListRequestDto)
        }
        val action = DispatchingAction(viewModel, isHidden, 1)
        try {
            val responseCode = ResponseCode.fromCode(baseResult.code)
            if (responseCode == ResponseCode.SUCCESS) {
                // When the data is null, no action runs.
                val pageResult = baseResult.data as BasePageResult<*>?
                pageResult?.let {
                    action(it)
                }
            } else {
                viewModel.postResult(baseResult)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.showMessage("Failed to load list")
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                errorType = ScreenErrorType.LOAD_FAILED
            )
        }
    }
}
