/*
 * Hides the view model's selected directory items through the hide repository, turning on the
 * loading flag in the operation state while the request runs. On success it shows a toast, logs an
 * analytics event and refreshes. Any other result is handed back to the view model.
 */
package app.directory3

import analytics.AnalyticsTracker
import app.download.HideListRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.FileHideRequestDto
import kotlinx.coroutines.CoroutineScope

class HideFileAction(
  private val viewModel: DirectoryViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = true)
    try {
      val selectedItemList = viewModel.operationState.value.selectDirectoryItems
      val fileIds = with(DirectoryListViewItem) { selectedItemList.toFileHideRequestDtoList() }

      val result = HideListRepository.hideFile(with(FileHideRequestDto) { fileIds.toHideFileRequest() })

      // Any code that does not map to SUCCESS goes to postResult, so no toast or refresh happens.
      if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
        viewModel.showToast(R.string.toast_success)
        AnalyticsTracker.logEvent("click_hide_file_success", mapOf("content" to ""))
        viewModel.refresh()
      } else {
        viewModel.postResult(result)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      viewModel.postError("Create folder", e)
    } finally {
      // Runs on success, failure and exception alike, so the loading flag is cleared on every exit
      // path.
      viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
    }
  }
}
