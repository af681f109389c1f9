/*
 * Deletes the directory items selected in the view model's operation state and reports the outcome
 * through the view model. A loading flag brackets the whole call. It is raised first and cleared
 * in finally, so it drops on success, on a failed response code and on a thrown exception alike.
 */
package app.directory3

import app.download.DirectoryRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode

class DeleteDirectoriesAction(
    private val viewModel: DirectoryViewModel,
) {
    suspend operator fun invoke() {
        viewModel.operationState.value = viewModel.operationState.value.copy(
            isOperationLoading = true,
        )
        try {
            // The selection is turned into request DTOs inside the DirectoryListViewItem scope,
            // which brings its list conversion extension into reach.
            val deleteItems =
                with(DirectoryListViewItem) { viewModel.operationState.value.selectDirectoryItems.toDirectoryDeleteRequestDtoList() }
            val result = DirectoryRepository.deleteItems(deleteItems)
            val code = ResponseCode.fromCode(result.code)
            if (code == ResponseCode.SUCCESS) {
                viewModel.showToast(
                    R.string.delete_successful
                )
                // The selection is cleared before the refresh. The confirmation dialog is closed
                // last, by copying the state as it stands at that moment.
                viewModel.clearSelection()
                viewModel.refresh()
                viewModel.operationState.value = viewModel.operationState.value.copy(
                    isShowDeleteConfirmationDialog = false,
                )
            } else {
                // On any other code the selection and the confirmation dialog stay as they are.
                // Only postResult handles the response.
                viewModel.postResult(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Delete", e)
        } finally {
            viewModel.operationState.value = viewModel.operationState.value.copy(
                isOperationLoading = false,
            )
        }
    }
}
