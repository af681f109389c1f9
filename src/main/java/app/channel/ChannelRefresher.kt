/*
 * Suspends for as long as the activity's observeChannelState call runs.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.ChannelActivity

class ChannelRefresher(private val activity: ChannelActivity) {
    suspend fun run() {
        activity.observeChannelState()
    }
}
