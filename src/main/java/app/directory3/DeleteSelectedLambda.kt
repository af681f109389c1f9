/*
 * Deletes the currently selected directory items through the recycle bin repository, turning the
 * view model's operation loading flag on before the request and off after it.
 */
package app.directory3

import app.download.RecycleBinRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode

class DeleteSelectedLambda(private val viewModel: DirectoryViewModel) {

    suspend operator fun invoke() {
        // The flag is set before the try block, so the finally block below always has a flag to
        // clear.
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = true)
        try {
            val items = with(DirectoryListViewItem) { viewModel.operationState.value.selectDirectoryItems.toRecycleBinDeleteRequestDtoList() }
            val response = RecycleBinRepository.deleteRecycleBinItems(items)
            val code = ResponseCode.fromCode(response.code)
            // On success this shows a toast, drops the selection, then refreshes the list; any
            // other response code goes to postResult.
            if (code == ResponseCode.SUCCESS) {
                viewModel.showToast(R.string.delete_successful)
                viewModel.clearSelection()
                viewModel.refresh()
            } else {
                viewModel.postResult(response)
            }
        } catch (e: Exception) {
            // Exceptions are reported under the fixed label "Delete".
            viewModel.postError("Delete", e)
        } finally {
            // This copies the current state, so only the loading flag changes and any other fields
            // set in the meantime are kept.
            viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        }
    }
}
