package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem

/**
 * Emits a [DownloadItemDeleted] event for the selected download item into the event flow.
 */
class EmitItemClickCoroutine(
    private val viewModel: SearchViewModel,
    private val item: TaskDownloadListViewItem
) {
    /** Emits the event and refreshes the pause state. */
    suspend fun run() {
        viewModel.mutableEvents.emit(DownloadItemDeleted(item))
        // Pause state is refreshed only after emit resumes, once the event flow has taken the
        // event.
        SearchViewModel.refreshPauseState(viewModel)
    }
}
