/*
 * Closing the splash ad logs the elapsed time and then calls
 * SplashActivity.navigateAfterMinimumDelay. The adClosed reference is shared with the other splash
 * handlers that check it. Whichever of them sets it first is the one that navigates, and the
 * others then skip.
 */
package splash

import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.android.models.intent.SplashShareItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.log.JsonLogger
import util.logTag

class AdCloseAction(
    private val adClosed: Ref.BooleanRef,
    private val startTime: Long,
    private val scope: CoroutineScope,
    private val activity: SplashActivity,
    private val item: SplashShareItem,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Every mode value ends in closeAd, including 0 from AdDisplayLauncher and 1 from
        // SplashAdCallback.
        when (mode) {
            0 -> closeAd()
            else -> closeAd()
        }
    }

    private fun closeAd() {
        if (!adClosed.element) {
            val endTime = System.currentTimeMillis()
            // For example, startTime 1000 and endTime 3500 log a total of 2500 ms.
            val totalTime = endTime - startTime
            scope.logTag()
            JsonLogger.logVerbose("开屏广告关闭，总耗时: ${totalTime}ms")

            val tag = activity.logTag()
            JsonLogger.logVerbose("广告统计 - 关闭: 广告关闭")

            adClosed.element = true
            SplashActivity.navigateAfterMinimumDelay(activity, item)
        }
    }
}
