package app.download.ui

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem

/**
 * Emits a [DownloadItemClicked] event for the selected download item into the event flow.
 */
class EmitDeleteClickCoroutine(
    private val viewModel: SearchViewModel,
    private val item: TaskDownloadListViewItem
) {
    /** Emits the event for the selected item. */
    suspend fun run() {
        // Each call wraps the item in a new event; emit may suspend until accepted.
        viewModel.mutableEvents.emit(DownloadItemClicked(item))
    }
}
