/*
 * Asks the ad manager to reload the interstitial for the share-close position after it has been
 * shown.
 */
package app.channel.save

import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

suspend fun shareCloseAdCoroutine(
    activity: SaveActivity
) {
    InterstitialPosition.SHARE_CLOSE.let {
        activity.adManager.reloadAfterShow(
            it
        )
    }
}
