package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem

/**
 * Dispatches a pause/resume action for the selected download item into the event flow.
 */
class EmitPauseClickCoroutine(
    private val viewModel: SearchViewModel,
    private val item: TaskDownloadListViewItem
) {
    /** Emits the pause/resume event and refreshes the pause state. */
    suspend fun run() {
        // The item is sent as OnResumeClick; pause state is refreshed only after emit resumes.
        viewModel.mutableEvents.emit(OnResumeClick(item))
        SearchViewModel.refreshPauseState(viewModel)
    }
}
