/*
 * Fetches the user's tasks and folds the outcome into the view model's uiState. On success, an
 * empty list enables the list and shows the dialog. A non-empty list stores the tasks, clears both
 * flags and then loads ad configs. A failure code posts the server message, and an exception posts
 * an error. Both the normal path and the exception path end by clearing isLoading.
 */
package ads.reward

import app.download.HomeBannerRepository
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.UserTasksResult

class FetchTasksAction(private val viewModel: RewardAdViewModel) {
    suspend operator fun invoke() {
        try {
            val result: BaseResult<*> = HomeBannerRepository.getUserTasks()
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                // On success, null data leaves the list and flags untouched, so only isLoading
                // changes.
                val configs = result.data as List<*>?
                if (configs != null) {
                    if (configs.isEmpty()) {
                        // These are two separate writes, so a collector may briefly see
                        // enableList set without showDialog.
                        viewModel.uiState.value =
                            viewModel.uiState.value.copy(enableList = true)
                        viewModel.uiState.value =
                            viewModel.uiState.value.copy(showDialog = true)
                    } else {
                        // filterIsInstance drops elements that are not UserTasksResult, so a list
                        // with none of them is stored empty while the dialog stays hidden.
                        viewModel.uiState.value = viewModel.uiState.value.copy(
                            list = configs.filterIsInstance<UserTasksResult>(),
                            enableList = false,
                            showDialog = false,
                        )
                        viewModel.loadAdConfigs()
                    }
                }
            } else {
                viewModel.postMessage(result.msg)
            }
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        } catch (e: Exception) {
            viewModel.postError(e.message.toString(), e)
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
