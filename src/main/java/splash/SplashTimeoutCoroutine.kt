/*
 * Acts as the ad load timeout. After 1500 ms it reads the flags shared with SplashAdCallback and
 * AdCloseAction. If no ad was loaded or closed, it logs a timeout, sets adClosed so later
 * callbacks skip, and navigates. If an ad is already handled, it leaves navigation to that ad's
 * close.
 */
package splash

import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.android.models.intent.SplashShareItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.log.JsonLogger
import util.logTag

class SplashTimeoutCoroutine(
    private val adClosed: Ref.BooleanRef,
    private val adHandled: Ref.BooleanRef,
    private val activity: SplashActivity,
    private val item: SplashShareItem
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val timeout = 1500L
        delay(timeout)

        if (!adClosed.element && !adHandled.element) {
            val tag = scope.logTag()
            activity.logTag()
            JsonLogger.logVerbose("广告统计 - 失败: 广告加载超时")
            adClosed.element = true
            SplashActivity.navigateAfterMinimumDelay(activity, item)
        } else if (adHandled.element) {
            // The ad is already showing; navigation waits for it to close.
            val tag = scope.logTag()
        }
    }
}
