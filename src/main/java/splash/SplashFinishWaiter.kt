/*
 * Suspends for the rest of the minimum splash time. It then logs how long startup and the activity
 * have taken and asks the activity to navigate onward. It does not check the ad flags.
 */
package splash

import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.SplashShareItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.log.JsonLogger
import util.logTag

class SplashFinishWaiter(
    private val startTime: Long,
    private val activity: SplashActivity,
    private val item: SplashShareItem
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val splashTime = 1500L
        // For example, a startTime of 400 gives an 1100 ms wait. Values of 1500 or more give zero
        // or less, and delay then returns at once.
        val remainingTime = splashTime - startTime
        scope.logTag()
        JsonLogger.logVerbose("启动页展示时间不足${splashTime}ms，等待${remainingTime}ms")
        delay(remainingTime)

        val endTime = System.currentTimeMillis()
        val endTag = scope.logTag()
        val totalTime = endTime - MyApplication.startTimeMillis
        val activityTotalTime = endTime - activity.startTimeMillis
        JsonLogger.logVerbose("启动页结束时间: ${totalTime}ms, 启动页总耗时: ${activityTotalTime}ms")

        activity.navigateToMainOrLoginSelect(item)
    }
}
