/*
 * Listens to the view model's event flow and hands each navigation event on to
 * PreviewItemCollector.
 */
package app.channel.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity
import kotlinx.coroutines.flow.collectLatest
import app.preparefile.NavigateToTargetActivity

class PreviewFlowCollector(private val activity: PrepareFileChannelActivity) {
    suspend fun run() {
        // collectLatest cancels a still-running handler when a newer event arrives. Events other
        // than NavigateToTargetActivity are ignored, and each matching event gets a fresh
        // collector.
        activity.viewModel.events.collectLatest { if (it is NavigateToTargetActivity) PreviewItemCollector(activity).emit(it) }
    }
}
