/*
 * Handles the ad loader's results by checking the adClosed and adHandled flags, which it shares
 * with the timeout and the close action. A failure navigates only when no ad was closed or handled
 * yet. A load marks the ad as handled and shows it. A close logs the total time and navigates.
 * Each path sets adClosed before navigating, so any later callback or the timeout skips.
 */
package splash

import androidx.lifecycle.lifecycleScope
import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.android.models.intent.SplashShareItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.log.JsonLogger
import util.logTag

class SplashAdCallback(
    private val adClosed: Ref.BooleanRef,
    private val adHandled: Ref.BooleanRef,
    val activity: SplashActivity,
    private val item: SplashShareItem,
    private val startTime: Long
) {
    fun onAdFailed() {
        if (!adClosed.element && !adHandled.element) {
            val tag = logTag()
            activity.logTag()
            JsonLogger.logVerbose("广告统计 - 失败: 广告加载失败")
            adClosed.element = true
            SplashActivity.navigateAfterMinimumDelay(activity, item)
        }
    }

    fun onAdClosed() {
        if (!adClosed.element) {
            val endTime = System.currentTimeMillis()
            val totalTime = endTime - startTime
            logTag()
            JsonLogger.logVerbose("开屏广告关闭，总耗时: ${totalTime}ms")

            val tag = activity.logTag()
            JsonLogger.logVerbose("广告统计 - 关闭: 广告关闭")

            adClosed.element = true
            SplashActivity.navigateAfterMinimumDelay(activity, item)
        }
    }

    fun onAdLoaded() {
        if (!adClosed.element) {
            if (!adHandled.element) {
                val tag = logTag()
                activity.logTag()
                // This is set before the launch so that onAdFailed and the timeout, which both
                // skip when adHandled is true, leave navigation to the ad's close.
                adHandled.element = true

                // Showing the ad is a suspend call, so it runs in a coroutine tied to the
                // activity's lifecycle and stops if that scope is cancelled.
                activity.lifecycleScope.launch {
                    activity.config.showAd(
                        activity,
                        AdCloseAction(adClosed, startTime, this, activity, item, 1)
                    )
                }
            }
        }
    }
}
