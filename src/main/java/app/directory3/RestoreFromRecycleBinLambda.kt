package app.directory3

import app.download.RecycleBinRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode

class RestoreFromRecycleBinLambda(private val viewModel: DirectoryViewModel) {

    suspend operator fun invoke() {
        // isLoading is cleared in finally on every path, including exceptions.
        viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)
        try {
            val items = DirectoryListViewItem.toRecycleBinRestoreRequestDtoList(
                viewModel.uiState.value.selectDirectoryItems
            )
            val response = RecycleBinRepository.restoreRecycleBinItems(items)
            val code = ResponseCode.fromCode(response.code)
            if (code == ResponseCode.SUCCESS) {
                // On success, selection mode, select-all and the operation bar are all switched
                // off before the selection is cleared and the directory reloaded.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    isSelectionMode = false,
                    isAllSelected = false,
                    showOperationBar = false
                )
                viewModel.clearSelection()
                viewModel.reloadDirectory()
                viewModel.postValue(R.string.recycle_bin_reduction_success)
            } else {
                viewModel.postResult(response)
            }
        } catch (e: Exception) {
            // A null exception message becomes an empty string.
            viewModel.postError(e.message ?: "", e)
        } finally {
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
        }
    }
}
