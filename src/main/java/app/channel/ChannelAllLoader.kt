package app.channel

import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

class ChannelAllLoader(private val activity: ChannelActivity) {
    suspend fun run() {
        // Shows the interstitial for the CHANNEL_ALL position through the activity's adManager.
        activity.adManager.showInterstitial(InterstitialPosition.CHANNEL_ALL)
    }
}
