/*
 * Receives AdMob interstitial load results for three kinds of owner and writes each result into
 * that owner's state before notifying it. The manager gets its ad, presence and loading flags and
 * its failure streak updated. The two holders get the error code and text, or get the loaded ad.
 */
package app.ads4

import app.bannerad.BannerAdHolder
import app.lifecycle2.ServiceUtils
import app.log.LogTags
import app.modifier.ModifierHelpers
import app.nativead.NativeAdHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Shared load callback: [kind] 0 reports to an [InterstitialAdLoadManager],
 * 1 to a [NativeAdHolder], anything else to a [BannerAdHolder].
 */
class InterstitialLoadCallback(val target: Any, val kind: Int) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // A target whose class does not match kind makes the cast below throw ClassCastException.
        when (kind) {
            0 -> {
                ServiceUtils.logTagFor(LogTags.tag)
                ModifierHelpers.log("AdMob插屏广告独立加载失败: ", error.message)
                val owner = target as InterstitialAdLoadManager
                // Ad and flags are cleared before recordFailure and handleLoadFailure run, so both
                // see no ad and no load in flight.
                owner.adMobInterstitial = null
                owner.hasAdMobAd = false
                owner.adMobLoading = false
                owner.recordFailure()
                InterstitialAdLoadManager.handleLoadFailure(owner)
            }

            1 -> {
                super.onAdFailedToLoad(error)
                val holder = target as NativeAdHolder
                // The holder gets the numeric code plus the error's full string form, not just its
                // message.
                holder.callback.onAdFailedToLoad(error.code, error.toString())
            }

            else -> {
                super.onAdFailedToLoad(error)
                val holder = target as BannerAdHolder
                holder.callback.onAdFailedToLoad(error.code, error.toString())
            }
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        when (kind) {
            0 -> {
                ServiceUtils.logTagFor(LogTags.tag)
                "AdMob插屏广告独立加载成功"
                val owner = target as InterstitialAdLoadManager
                owner.adMobInterstitial = interstitialAd
                owner.hasAdMobAd = true
                owner.adMobLoading = false
                owner.preloaded = true
                // A success resets the failure streak to 0 and clears loadDisabled before the
                // callback is told.
                owner.consecutiveFailures = 0
                owner.loadDisabled = false
                ServiceUtils.logTagFor(LogTags.tag)
                "记录广告加载成功，重置连续失败计数"
                ServiceUtils.logTagFor(LogTags.tag)
                "AdMob插屏广告已加载完成，isAdPreloaded设置为true，hasAdmobInstance设置为true"
                owner.callback?.onAdLoaded()
            }

            1 -> {
                super.onAdLoaded(interstitialAd)
                val holder = target as NativeAdHolder
                holder.callback.onAdLoaded()
                // The full-screen callback is set before the ad is stored, so the stored ad
                // already carries it.
                interstitialAd.fullScreenContentCallback = holder.fullScreenCallback
                holder.adState.ad = interstitialAd
                holder.listener?.onAdLoaded()
            }

            else -> {
                super.onAdLoaded(interstitialAd)
                val holder = target as BannerAdHolder
                holder.callback.onAdLoaded()
                // Same order as the native branch: the callback is attached first, then the ad is
                // stored.
                interstitialAd.fullScreenContentCallback = holder.fullScreenCallback
                holder.adState.ad = interstitialAd
                holder.listener?.onAdLoaded()
            }
        }
    }
}
