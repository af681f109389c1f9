/*
 * Restores the selected directory items from the recycle bin. It brackets the request with the
 * operation loading flag and handles the result the same way as the delete action. On success it
 * also closes both operation dialogs.
 */
package app.directory3

import app.download.RecycleBinRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode

class RestoreFromRecycleBinLambda(private val viewModel: DirectoryViewModel) {

    suspend operator fun invoke() {
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = true)
        try {
            // The request DTOs are built from the selection as it stands now, before the selection
            // is cleared further down.
            val items = with(DirectoryListViewItem) { viewModel.operationState.value.selectDirectoryItems.toRecycleBinRestoreRequestDtoList() }
            val response = RecycleBinRepository.restoreRecycleBinItems(items)
            val code = ResponseCode.fromCode(response.code)
            if (code == ResponseCode.SUCCESS) {
                // The dialogs are hidden before the selection is cleared and the list refreshed;
                // the toast is shown last, after refresh returns.
                viewModel.operationState.value = viewModel.operationState.value.copy(
                    isShowDirectoryOperationDialogTop = false,
                    isShowDirectoryOperationDialog = false
                )
                viewModel.clearSelection()
                viewModel.refresh()
                viewModel.showToast(R.string.recycle_bin_reduction_success)
            } else {
                viewModel.postResult(response)
            }
        } catch (e: Exception) {
            // A null exception message becomes an empty label.
            viewModel.postError(e.message ?: "", e)
        } finally {
            // This runs on success, on an error code and on an exception alike, so the loading
            // indicator is cleared in every case.
            viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        }
    }
}
