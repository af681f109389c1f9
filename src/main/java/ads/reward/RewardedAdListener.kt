/*
 * Routes AppLovin MAX rewarded-ad callbacks into the mission center: every callback logs the
 * event, a load success cancels the activity's timeout for that unit and sends RetryLoadIntent,
 * and both load and display failures send AdFailedIntent. The rewardEarned flag links
 * onUserRewarded to onAdHidden, so the reward is claimed only when a reward callback came between
 * display and close.
 */
package ads.reward

import analytics.AnalyticsTracker
import app.log.JsonLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity

class RewardedAdListener(private val activity: MissionCenterActivity) : MaxRewardedAdListener {
    /**
     * Reset on display and after a claim, so one close claims at most once however many rewards
     * were reported.
     */
    private var rewardEarned = false

    override fun onAdLoaded(ad: MaxAd) {
        JsonLogger.logVerbose("AppLovin 广告加载成功: ${ad.adUnitId}")
        val adUnitId = ad.adUnitId
        activity.cancelAdTimeout(adUnitId)
        val scene = activity.viewModel.currentScene
        AnalyticsTracker.logAdRewardShowSuccess(scene)
        activity.viewModel.handleIntent(RetryLoadIntent)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        JsonLogger.logVerbose("AppLovin 广告显示成功: ${ad.adUnitId}")
        rewardEarned = false
    }

    override fun onAdHidden(ad: MaxAd) {
        JsonLogger.logVerbose("AppLovin 广告关闭: ${ad.adUnitId}")
        // A close without a reward returns here, sending no analytics and no claim.
        if (!rewardEarned) {
            return
        }
        // Cleared before claiming so a repeated hide callback returns early instead of claiming
        // again.
        rewardEarned = false
        val scene = activity.viewModel.currentScene
        AnalyticsTracker.logAdRewardComplete(scene)
        AnalyticsTracker.logAdRewardGrantSuccess(scene)
        activity.viewModel.handleIntent(RewardClaimIntent)
    }

    override fun onAdClicked(ad: MaxAd) {
        JsonLogger.logVerbose("AppLovin 广告被点击: ${ad.adUnitId}")
        val scene = activity.viewModel.currentScene
        AnalyticsTracker.logEvent(
            "ad_reward_click_jump",
            mapOf("content" to scene)
        )
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        JsonLogger.logVerbose("AppLovin 广告显示失败: ${ad.adUnitId}, 错误: ${error.message}")
        val scene = activity.viewModel.currentScene
        AnalyticsTracker.logAdRewardShowFail(scene)
        activity.viewModel.handleIntent(AdFailedIntent)
    }

    /**
     * Load failures send the same show-fail event and AdFailedIntent as display failures.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        JsonLogger.logVerbose("AppLovin 广告加载失败: $adUnitId, 错误: ${error.message}")
        val scene = activity.viewModel.currentScene
        AnalyticsTracker.logAdRewardShowFail(scene)
        activity.viewModel.handleIntent(AdFailedIntent)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        JsonLogger.logVerbose("AppLovin 广告奖励发放: ${ad.adUnitId}, 数量: ${reward.amount}")
        rewardEarned = true
    }
}
