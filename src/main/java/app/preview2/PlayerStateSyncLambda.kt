/*
 * Keeps the activity in step with its view model's player state.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity

suspend fun playerStateSyncLambda(activity: PreviewVideoChannelActivity) {
    activity.syncPlayerState(activity.viewModel)
}
