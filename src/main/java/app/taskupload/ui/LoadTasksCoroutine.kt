/*
 * Refreshes the view model's upload list state by publishing a loading model, then either the
 * loaded rows or an error model.
 */
package app.taskupload.ui

import app.download.UploadManager
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup

suspend fun loadTasksCoroutine(viewModel: UploadListViewModel) {
    viewModel.state.value = TaskUploadListModel(isLoading = true)
    try {
        val tasks = UploadManager.loadUploadList()
        // Each group is replaced by its children, so only the child items reach the list.
        viewModel.state.value = TaskUploadListModel(showList = TaskUploadListViewGroup.fromUploadListGroupList(tasks).flatMap { it.children })
    } catch (e: Exception) {
        e.printStackTrace()
        val errorState = TaskUploadListModel(
            isLoading = false,
            error = e.message
        )
        viewModel.state.value = errorState
    }
}
