package app.channel

import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

class ChannelAllLoader(private val activity: ChannelActivity) {
    suspend fun run() {
        // Loads the interstitial for the CHANNEL_ALL position through the activity's adManager.
        activity.adManager.loadAd(InterstitialPosition.CHANNEL_ALL)
    }
}
