/*
 * Calls the list activity's interstitial manager's reloadAfterShow with the SHARE_CLOSE position,
 * as a suspending call.
 */
package app.ixlaria

import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

class ShareCloseAdCoroutine(private val activity: IxlaRiaListActivity) {
    suspend operator fun invoke() {
        val interstitialAdManager = activity.interstitialAdManager
        interstitialAdManager.reloadAfterShow(InterstitialPosition.SHARE_CLOSE)
    }
}
