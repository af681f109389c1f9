/*
 * Connects AppLovin rewarded-ad events to the loader and the app. A display failure drops the ad
 * and starts a fresh load, hiding the ad drops it and runs onClosed, and a granted reward runs
 * onRewarded. Load, click and display events do nothing.
 */
package app.ads4

import app.actions.ActionDispatcher
import app.directory3.DirectoryClickAction
import app.log.JsonLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class RewardedAdListener(
    private val owner: RewardedAdLoader,
    private val onClosed: DirectoryClickAction,
    private val onRewarded: ActionDispatcher,
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        JsonLogger.logVerbose("AppLovin激励视频广告展示失败: ${error.message}")
        owner.maxRewardedAd = null
        RewardedAdLoader.reset()
        // 展示失败后重新加载
        // The reload is a new load chain, so its 10 s budget starts now.
        owner.loadStartTime = System.currentTimeMillis()
        owner.retryLoad()
    }

    override fun onAdHidden(ad: MaxAd) {
        // The ad is discarded and the loader reset before onClosed runs, so the close action finds
        // no leftover ad on the loader.
        owner.maxRewardedAd = null
        RewardedAdLoader.reset()
        onClosed.invoke()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        onRewarded.invoke()
    }
}
