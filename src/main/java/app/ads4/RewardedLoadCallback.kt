/*
 * Adapts AdMob's rewarded load callback to three kinds of target. Kind 0 means a RewardedAdLoader,
 * kind 1 a RewardedAdHolder, and any other value an AppLovinRewardHolder; a target that does not
 * match its kind makes the cast throw. For a loader, a loaded ad is stored and its ready callback
 * fired, while a failure clears the ad and retries. For either holder, the ad gets the holder's
 * full-screen callback and is stored, and failures are forwarded with their error code.
 */
package app.ads4

import app.ads3.RewardedAdHolder
import app.ads5.AppLovinRewardHolder
import app.lifecycle2.ServiceUtils
import app.log.LogTags
import app.ui.modifier.ModifierHelpers
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(
    val target: Any,
    val kind: Int,
) : RewardedAdLoadCallback() {

    override fun onAdLoaded(ad: RewardedAd) {
        when (kind) {
            0 -> {
                ServiceUtils.trace(LogTags)
                // Kind 0 skips the superclass call and clears isAdMobLoading before onReady, so
                // the ready callback sees the load as done.
                val loader = target as RewardedAdLoader
                loader.rewardedAd = ad
                loader.isAdMobLoading = false
                ServiceUtils.trace(LogTags)
                loader.loadFailureCallback?.onReady()
            }
            1 -> {
                super.onAdLoaded(ad)
                val holder = target as RewardedAdHolder
                holder.listener.onAdLoaded()
                // The full-screen callback is attached before the ad is stored and
                // adLoadedListener runs. A show started from that listener therefore already
                // reports to the holder.
                ad.fullScreenContentCallback = holder.fullScreenCallback
                holder.holder.rewardedAd = ad
                holder.adLoadedListener?.onAdLoaded()
            }
            else -> {
                super.onAdLoaded(ad)
                val holder = target as  AppLovinRewardHolder
                holder.listener.onAdLoaded()
                ad.fullScreenContentCallback = holder.fullScreenCallback
                holder.holder.rewardedAd = ad
                holder.adLoadedListener?.onAdLoaded()
            }
        }
    }

    override fun onAdFailedToLoad(e: LoadAdError) {
        when (kind) {
            0 -> {
                ServiceUtils.trace(LogTags)
                ModifierHelpers.logMessage("AdMob激励视频广告独立加载失败: ", e.message)
                val loader = target as RewardedAdLoader
                loader.rewardedAd = null
                loader.isAdMobLoading = false
                loader.retryLoad()
            }
            1 -> {
                super.onAdFailedToLoad(e)
                (target as RewardedAdHolder).listener.onAdFailedToLoad(e.code, e.toString())
            }
            else -> {
                super.onAdFailedToLoad(e)
                (target as AppLovinRewardHolder).listener.onAdFailedToLoad(e.code, e.toString())
            }
        }
    }
}
