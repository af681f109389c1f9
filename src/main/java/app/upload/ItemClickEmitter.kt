/*
 * Emits a cancel event for the given item, and calls updateRunningStatus only after that emit
 * returns.
 */
package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

suspend fun UploadListViewModel.itemClickEmitter(item: TaskUploadListViewItem) {
    events.emit(CancelUploadItem(item))
    updateRunningStatus()
}
