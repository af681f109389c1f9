/*
 * Emits a NavigateToPreviewActivity event for the given preview item on the view model's
 * mutableEvents, suspending while emit runs.
 */
package app.directory2

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

suspend fun DirectoryViewModel.emitPreviewIntent(item: PreviewListIntentItem) {
    mutableEvents.emit(
        NavigateToPreviewActivity(
            item = item
        )
    )
}
