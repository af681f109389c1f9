/*
 * Refreshes a JoinDetailChannelActivity's channel using that activity's own view model.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity

suspend fun JoinDetailChannelLambda(activity: JoinDetailChannelActivity) {
    activity.refreshChannel(activity.viewModel)
}
