/*
 * Tries to show a rewarded ad from the shared loader helper and hands it a callback that starts
 * the download for the activity. If neither ad source can be shown, it downloads directly.
 */
package app.directory3

import app.ads4.RewardedAdListener
import app.ads4.RewardedAdLoader
import app.callback.FailureListener
import app.lifecycle2.LogManager
import app.log.LogTag
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.google.ads.mediation.FullScreenCallback

class ShowRewardedAdLambda(private val activity: DirectoryOperationActivity) {
    operator fun invoke() {
        val ad = RewardedAdLoader.helper
        val callback: () -> Unit = { Downloader.download(activity) }
        val dismissedOrFailed: () -> Unit = {}
        LogManager.log(LogTag)
        // The first ad source takes priority; once it is shown the method returns, so the second
        // source is never tried.
        ad.rewardedAd?.let {
            LogManager.log(LogTag)
            it.setFullScreenContentCallback(FullScreenCallback(ad, callback))
            it.show(activity, FailureListener(ad, dismissedOrFailed))
            return
        }
        ad.maxRewardedAd?.let {
            // The second source is used only when it is ready; otherwise control falls through to
            // the direct download.
            if (it.isReady) {
                LogManager.log(LogTag)
                it.setListener(RewardedAdListener(ad, callback, dismissedOrFailed))
                it.showAd()
                return
            }
        }
        LogManager.log(LogTag)
        // With no ad that can be shown, the download runs at once.
        callback()
    }
}
