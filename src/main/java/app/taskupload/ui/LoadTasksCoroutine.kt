package app.taskupload.ui

import app.download.UploadManager

suspend fun loadTasksCoroutine(viewModel: UploadListViewModel) {
    // Starts from a fresh list model, clearing any earlier error.
    viewModel._uiState.value = TaskUploadListModel(showList = true)
    try {
        val tasks = UploadManager.loadUploadList()
    } catch (e: Exception) {
        e.printStackTrace()
        // On failure the list is hidden, and the possibly null message is kept.
        val errorState = TaskUploadListModel(
            showList = false,
            error = e.message
        )
        viewModel._uiState.value = errorState
    }
}
