package app.directory3

import app.download.DirectoryRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode

class DeleteDirectoriesAction(
    private val viewModel: DirectoryViewModel,
) {
    suspend operator fun invoke() {
        // The finally block resets this flag on success, failure and exception alike.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isDeleting = true,
        )
        try {
            // Reads the selection as it stands right now.
            val deleteItems =
                DirectoryListViewItem.toDirectoryDeleteRequestDtoList(
                    viewModel.uiState.value.selectedItems
                )
            val result = DirectoryRepository.deleteItems(deleteItems)
            val code = ResponseCode.fromCode(result.code)
            if (code == ResponseCode.SUCCESS) {
                viewModel.showToast(
                    R.string.delete_successful
                )
                // Selection is cleared before the refresh. The dialog closes only on success and
                // stays open otherwise.
                viewModel.clearSelection()
                viewModel.refreshList()
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    showDeleteDialog = false,
                )
            } else {
                viewModel.handleFailedResult(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Passes a fixed label instead of the exception message.
            viewModel.handleError( "Delete", e)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isDeleting = false,
            )
        }
    }
}
