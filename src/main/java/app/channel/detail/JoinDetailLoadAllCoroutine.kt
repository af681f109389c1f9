/*
 * Has the ad manager reload the interstitial for the CHANNEL_ALL position, as it does after an ad
 * has been shown.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

internal class JoinDetailLoadAllCoroutine(
    private val activity: JoinDetailChannelActivity
) {
    suspend operator fun invoke() {
        activity.adManager.reloadAfterShow(InterstitialPosition.CHANNEL_ALL)
    }
}
