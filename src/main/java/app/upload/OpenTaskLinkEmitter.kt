/*
 * Emits a ShowUploadItem event for the item, then calls updateRunningStatus once the emit returns.
 */
package app.upload

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

suspend fun UploadListViewModel.openTaskLinkEmitter(item: TaskUploadListViewItem) {
    events.emit(ShowUploadItem(item))
    updateRunningStatus()
}
