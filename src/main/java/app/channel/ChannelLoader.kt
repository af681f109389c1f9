/*
 * Suspends until the activity's loadInterstitialOrFinish call completes, doing nothing else.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.ChannelActivity

class ChannelLoader(private val activity: ChannelActivity) {
    suspend fun run() {
        activity.loadInterstitialOrFinish()
    }
}
