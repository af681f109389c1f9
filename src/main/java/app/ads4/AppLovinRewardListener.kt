/*
 * Handles AppLovin rewarded ad events for a RewardedAdLoader by updating its loading flag and
 * stored ad, and by driving reloads. A successful load clears the AppLovin loading flag and
 * notifies the loader's ready callback. A failed load clears the flag and asks the loader to
 * retry. Closing the ad or failing to show it drops the stored instance and resets
 * RewardedAdLoader, but only a show failure starts a new load. Display, click and reward events
 * are only traced.
 */
package app.ads4

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import app.ui.modifier.ModifierHelpers
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

class AppLovinRewardListener(
    val owner: RewardedAdLoader
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        ServiceUtils.trace(LogTags)
        ServiceUtils.trace(LogTags)
        JsonLogger.logVerbose("AppLovin激励视频广告实例: ${owner.maxRewardedAd != null}")
        ServiceUtils.trace(LogTags)
        JsonLogger.logVerbose("AppLovin激励视频广告是否准备好: ${owner.maxRewardedAd?.isReady}")

        // The flag is cleared before onReady, so code reached from that callback already sees the
        // AppLovin load as finished.
        owner.isAppLovinLoading = false
        ServiceUtils.trace(LogTags)
        owner.loadFailureCallback?.onReady()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        ServiceUtils.trace(LogTags)
        ModifierHelpers.logMessage("AppLovin激励视频广告独立加载失败: " , error.message)
        owner.isAppLovinLoading = false
        owner.retryLoad()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        ServiceUtils.trace(LogTags)
        ServiceUtils.trace(LogTags)
        if (owner.loadFailureCallback != null) {
            ServiceUtils.trace(LogTags)
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        ServiceUtils.trace(LogTags)
        // 广告关闭后，清空实例并重置
        owner.maxRewardedAd = null
        // Hiding drops the ad but starts no reload here, unlike a display failure.
        RewardedAdLoader.reset()
        ServiceUtils.trace(LogTags)
        if (owner.loadFailureCallback != null) {
            ServiceUtils.trace(LogTags)
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        ServiceUtils.trace(LogTags)
        ModifierHelpers.logMessage("AppLovin激励视频广告展示失败: ", error.message)
        owner.maxRewardedAd = null
        RewardedAdLoader.reset()
        ServiceUtils.trace(LogTags)
        // The reload is a new load chain, so its 10 s budget starts now.
        owner.loadStartTime = System.currentTimeMillis()
        owner.retryLoad()
    }

    override fun onAdClicked(ad: MaxAd) {
        ServiceUtils.trace(LogTags)
    }


    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        ServiceUtils.trace(LogTags)
        // 当用户获得奖励时触发
        ServiceUtils.trace(LogTags)
        if (owner.loadFailureCallback != null) {
            ServiceUtils.trace(LogTags)
        }
    }

}
