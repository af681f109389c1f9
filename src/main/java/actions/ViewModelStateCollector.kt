/*
 * Collects the view model's events with PreviewEventCollector; collectLatest cancels an unfinished
 * handler when a newer event arrives.
 */
package actions

import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun ViewModelStateCollector (activity: PreviewFileChannelActivity) {
    activity.viewModel.events.collectLatest(PreviewEventCollector(activity))
}
