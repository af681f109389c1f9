/*
 * Returns a coroutine body that either shows the page's preloaded ad or closes the page, checking
 * adManager's show conditions before ad readiness.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

import kotlinx.coroutines.CoroutineScope

/**
 * 检查预加载广告状态的协程体
 *
 * @param activity 所属的预览页
 */
fun adPreloadCheck(activity: PreviewVideoActivity): suspend CoroutineScope.() -> Unit = {
    val lock = activity.adManager
    try {
        // 检查显示条件
        val shouldShowDialog = lock.checkShowConditions()

        if (!shouldShowDialog) {
            activity.finishActivity()
        } else {
            // 检查是否已经有预加载的广告
            val hasPreloadedAd = lock.isAdReady()

            ServiceUtils.logTagFor(this)
            JsonLogger.logVerbose("检查预加载广告状态: $hasPreloadedAd")

            if (hasPreloadedAd) {
                // 标记为已初始化
                activity.isInitialized = true

                // The close callback runs finishActivity when the ad is done, so the page also
                // closes after the ad.
                lock.show(activity) { activity.finishActivity() }
            } else {
                // 没有预加载的广告时关闭Activity
                activity.finishActivity()
            }
        }
    } catch (e: Exception) {
        // Any exception from the ad checks or from show closes the page instead of propagating.
        activity.finishActivity()
    }
}
