package app.directory3

import analytics.AnalyticsTracker
import app.directory3.repository.FileRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.FileHideRequestDto
import kotlinx.coroutines.CoroutineScope

/**
 * Hides every item currently selected, in one request. The selection is read from UI state when
 * the action runs, not when it is created.
 */
class HideFileAction(
  private val viewModel: DirectoryViewModel,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)
    try {
      val selectedItemList = viewModel.uiState.value.selectDirectoryItems
      val fileIds = DirectoryListViewItem.toFileHideRequestDtoList(selectedItemList)

      val result = FileRepository.instance.hideFile(FileHideRequestDto.toHideFileRequest(fileIds))

      // Only a SUCCESS code reloads the listing; any other code goes to postResult and leaves it
      // as is.
      if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
        viewModel.showSuccessToast(R.string.toast_success)
        AnalyticsTracker.logEvent("click_hide_file_success", mapOf("content" to ""))
        viewModel.reloadDirectory()
      } else {
        viewModel.postResult(result)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      viewModel.postError("Create folder", e)
    } finally {
      // Runs after success, failure and exception, so the loading flag is always cleared.
      viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
    }
  }
}
