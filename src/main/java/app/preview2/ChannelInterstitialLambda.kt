/*
 * Asks the activity's ad manager, through reloadAfterShow, to reload the interstitial ad for the
 * CHANNEL_ALL position.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

/**
 * 通道插屏广告加载 Lambda。
 */
internal class ChannelInterstitialLambda(private val activity: PreviewVideoChannelActivity) {
    suspend fun invoke() {
        val channelAll = InterstitialPosition.CHANNEL_ALL
        activity.adManager.reloadAfterShow(channelAll)
    }
}
