/*
 * Emits a preview navigation event wrapping the given preview list item.
 */
package app.directory

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

suspend fun DirectoryListViewModel.emitPreviewEventTask(item: PreviewListIntentItem) {
    eventFlow.emit(NavigateToPreviewEvent(item))
}
