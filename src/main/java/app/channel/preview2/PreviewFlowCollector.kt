package app.channel.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity
import kotlinx.coroutines.flow.collectLatest

class PreviewFlowCollector(private val activity: PrepareFileChannelActivity) {
    suspend fun run() {
        // collectLatest cancels an unfinished emit when a newer event arrives.
        activity.viewModel.events.collectLatest { PreviewItemCollector(activity).emit(it) }
    }
}
