/*
 * Sends a NavigateToPreviewActivity event carrying the given preview item through the view model's
 * events; emit must run inside a coroutine.
 */
package app.channel.detail

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

class PreviewIntentEmitter(
    val viewModel: DirectoryViewModel,
    val item: PreviewListIntentItem,
) {
    suspend fun emit() {
        viewModel.events.emit(NavigateToPreviewActivity(item))
    }
}
