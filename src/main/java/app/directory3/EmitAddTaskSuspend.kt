/*
 * Suspends until the view model's event channel accepts an add-to-download event that wraps the
 * given list of directory items.
 */
package app.directory3

import com.cloud.sophon.android.android.models.intent.AddTaskToDownloadItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

suspend fun emitAddTaskSuspend(
    viewModel: DirectoryViewModel,
    list: ArrayList<DirectoryListViewItem>
) {
    viewModel.eventChannel.emit(
        AddToDownloadTaskListEvent(
            AddTaskToDownloadItem(list)
        )
    )
}
