/*
 * Binds the activity's view model to its lifecycle, as one of the launch coroutines.
 */
package app.channel.join

import com.cloud.sophon.android.android.activities.channel.join.ChannelJoinActivity

internal class ChannelJoinSetupAction(private val activity: ChannelJoinActivity) {
    suspend fun run() {
        activity.bindViewModelToLifecycle()
    }
}
