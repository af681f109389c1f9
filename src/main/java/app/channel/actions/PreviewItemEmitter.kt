/*
 * Sends a NavigateToPreview event for the given item through the view model's event stream.
 */
package app.channel.actions

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import brinevan.NavigateToPreview

class PreviewItemEmitter(
    private val viewModel: ChannelDirectoryViewModel,
    private val item: PreviewListIntentItem,
) {
    suspend fun emit() {
        viewModel._events.emit(NavigateToPreview(item))
    }
}
