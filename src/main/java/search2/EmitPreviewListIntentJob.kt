/*
 * Forwards a preview-list intent to the event stream as ActionResetFileId.
 */
package search2

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

suspend fun SearchViewModel.emitPreviewListIntentJob(intent: PreviewListIntentItem) {
    _event.emit(ActionResetFileId(intent))
}
