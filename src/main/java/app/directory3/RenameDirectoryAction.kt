/*
 * Renames one directory item through the directory repository and turns on the loading flag in the
 * operation state for the whole request. On success it shows a toast, stores the new name as the
 * rename dialog's initial value, refreshes, closes the dialog and logs an analytics event. A
 * non-success code goes to postResult and logs a failure event. An exception goes to postError.
 */
package app.directory3

import analytics.AnalyticsTracker
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.DirectoryRenameRequestDto
import kotlinx.coroutines.CoroutineScope

class RenameDirectoryAction(
  private val viewModel: DirectoryViewModel,
  private val item: DirectoryListViewItem,
  private val newName: String,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = true)
    try {
      // The request carries the item's id, the new name and whether the item is a directory.
      val requestDto = DirectoryRenameRequestDto(
        item.fileId,
        newName,
        item.isDirectory,
      )

      val result = DirectoryRepository.renameItem(requestDto)

      if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
        viewModel.showToast(R.string.rename_successful, ToastIconType.SUCCESS)
        viewModel.operationState.value = viewModel.operationState.value.copy(renameFileDialogInitValue = newName)
        viewModel.refresh()
        viewModel.operationState.value = viewModel.operationState.value.copy(isShowRenameFileDialog = false)
        AnalyticsTracker.logEvent("rename_success", mapOf("content" to ""))
      } else {
        viewModel.postResult(result)
        AnalyticsTracker.logEvent("rename_failure", mapOf("content" to ""))
      }
    } catch (e: Exception) {
      e.printStackTrace()
      viewModel.postError("Rename", e)
    } finally {
      // Cleared on every exit path, including exceptions.
      viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
    }
  }
}
