/*
 * Passes the activity's own view model to the activity's state-flow collection, as one of the
 * launch coroutines.
 */
package app.channel.join

import com.cloud.sophon.android.android.activities.channel.join.ChannelJoinActivity

internal class ChannelJoinStateAction(private val activity: ChannelJoinActivity) {
    suspend fun run() {
        activity.collectStateFlow(activity.viewModel)
    }
}
