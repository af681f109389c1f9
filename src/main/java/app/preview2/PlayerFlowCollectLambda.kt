/*
 * Hands each value of the view model's eventFlow to a PlaybackEventHandler for the activity.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun playerFlowCollectLambda(activity: PreviewVideoChannelActivity) {
    // collectLatest cancels an unfinished handler call when a newer event arrives.
    activity.viewModel.eventFlow
        .collectLatest(PlaybackEventHandler(activity))
}
