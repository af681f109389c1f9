/*
 * Decides how the subscription page closes around an interstitial ad. It asks the activity's ad
 * manager whether show conditions hold, then whether an ad is already loaded. With a loaded ad, it
 * shows the ad and finishes the activity from the show callback; otherwise it finishes at once.
 * Exceptions from these steps are caught and also finish the activity.
 */
package app.subscription

import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope

class InterstitialAdGate(private val activity: SubscriptionActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val adManager = activity.adManager

        try {
            val canShowInterstitial = adManager.checkShowConditions()
            JsonLogger.logVerbose("插屏广告展示条件检查结果: $canShowInterstitial")

            // When the conditions fail, readiness is never queried and the page closes
            // immediately.
            if (!canShowInterstitial) {
                JsonLogger.logVerbose("插屏广告展示条件不满足，直接关闭页面")
                activity.finishSafely()
                return
            }

            val hasPreloadedAd = adManager.isAdReady()
            JsonLogger.logVerbose("检查预加载广告状态: $hasPreloadedAd")

            when {
                hasPreloadedAd -> {
                    JsonLogger.logVerbose("发现预加载的广告，先展示广告再关闭页面")
                    // Set before show(), so the flag is already true when the callback runs.
                    activity.adLoaded = true
                    // show() calls back once the ad has closed or could not show.
                    adManager.show(activity) { val success = true
                        JsonLogger.logVerbose("预加载广告展示完成，失败:$success")
                        when {
                            success -> {
                                JsonLogger.logVerbose("广告展示成功，关闭页面")
                                activity.finishSafely()
                            }

                            else -> {
                                JsonLogger.logVerbose("广告展示失败，关闭页面")
                                activity.finishSafely()
                            }
                        }
                    }
                }

                else -> {
                    activity.finishSafely()
                }
            }
        } catch (e: Exception) {
            JsonLogger.logError("检查广告状态时发生错误，直接关闭页面", e)
            activity.finishSafely()
        }
    }
}
