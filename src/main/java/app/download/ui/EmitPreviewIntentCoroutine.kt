package app.download.ui

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

/**
 * Dispatches the preview activity navigation event for the selected item.
 */
class EmitPreviewIntentCoroutine(
    private val viewModel: SearchViewModel,
    private val item: PreviewListIntentItem
) {
    /** Emits the event into the view model event flow. */
    suspend fun run() {
        // emit is a suspend call, so run can wait until the event flow accepts the event.
        viewModel.mutableEvents.emit(NavigateToPreviewActivity(item))
    }
}
