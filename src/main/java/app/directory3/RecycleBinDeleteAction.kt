/*
 * Deletes the currently selected directory items from the recycle bin. The selection in
 * operationState is converted to request DTOs and sent in one repository call. On a success code,
 * the view shows a toast, refreshes, clears the selection and closes the top operation dialog.
 * Other codes go to postResult, and exceptions go to postError.
 */
package app.directory3

import app.download.RecycleBinRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.RecycleBinDeleteRequestDto

class RecycleBinDeleteAction(
    private val viewModel: DirectoryViewModel
) {
    suspend operator fun invoke() {
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = true)
        try {
            val requestDtoList: List<RecycleBinDeleteRequestDto> =
                with(DirectoryListViewItem) { viewModel.operationState.value.selectDirectoryItems.toRecycleBinDeleteRequestDtoList() }
            val result: BaseResult<*> = RecycleBinRepository.deleteRecycleBinItems(requestDtoList)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.showToast(R.string.delete_successful)
                viewModel.refresh()
                viewModel.clearSelection()
                viewModel.refresh()
                viewModel.operationState.value = viewModel.operationState.value.copy(isShowDirectoryOperationDialogTop = false)
            } else {
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Delete", e)
        } finally {
            // Runs on success, failure and exception alike, so the loading indicator set at the
            // start is always cleared.
            viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        }
    }
}
