package com.google.ads.mediation

import android.content.Context
import app.ads4.AppOpenAdManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import rewardedad.RewardedAdManager

/**
 * The callbacks of a shown full-screen ad. Kind 2: the app-open ad of an AppOpenAdManager (AdMob's, or AppLovin's as
 * its MAX listener), which records the show and, once the ad is gone, hands on to the onDismiss of showAd. Kind 4:
 * the rewarded ad of a RewardedAdManager, which is dropped once shown and loaded again for the next time.
 */
@Suppress("UNCHECKED_CAST", "ClassName")
class d_2(private val kind: Int, private val owner: Any, private val arg: Any?) : FullScreenContentCallback(),
    MaxAdListener {

    override fun onAdShowedFullScreenContent() {
        if (kind == 2) (owner as AppOpenAdManager).recordShown()
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            2 -> appOpenGone()
            else -> {
                val manager = owner as RewardedAdManager
                manager.ad = null
                manager.loadAd(arg as Context) {}
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when (kind) {
            2 -> appOpenGone()
            else -> (owner as RewardedAdManager).ad = null
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        (owner as AppOpenAdManager).recordShown()
    }

    override fun onAdHidden(ad: MaxAd) {
        appOpenGone()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        appOpenGone()
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    /** A shown app-open ad can't be shown again: it is dropped before the caller goes on. */
    private fun appOpenGone() {
        val manager = owner as AppOpenAdManager
        manager.admobAd = null
        manager.appLovinAd = null
        manager.reset()
        (arg as () -> Unit)()
    }
}
