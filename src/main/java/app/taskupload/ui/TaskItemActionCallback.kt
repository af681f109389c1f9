/*
 * Callback with no arguments that runs one upload action for a fixed item in the view model's
 * coroutine scope.
 */
package app.taskupload.ui

import androidx.lifecycle.viewModelScope

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

import kotlinx.coroutines.launch

internal class TaskItemActionCallback(
    private val viewModel: TaskUploadListViewModel,
    private val item: TaskUploadListViewItem,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // 0 retries, 1 cancels, and any other value deletes the upload.
        when (action) {
            0 -> viewModel.viewModelScope.launch { viewModel.retryUpload(item) }
            1 -> viewModel.viewModelScope.launch { viewModel.cancelUpload(item) }
            else -> viewModel.viewModelScope.launch { viewModel.deleteUpload(item) }
        }
    }
}
