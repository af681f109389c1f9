/*
 * Decides whether an interstitial ad is shown before the channel page closes. The page is closed
 * directly when the show conditions fail, when no ad is ready, or on any exception. Otherwise
 * adFlagUnused is set and closing is handed to the ad's completion callback.
 */
package app.channel

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import kotlinx.coroutines.CoroutineScope

internal class AdCheckCoroutine(
    private val activity: ChannelActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val adManager = activity.adManager
        try {
            // 检查基础展示条件
            val isAdConditionMet = adManager.checkShowConditions()
            ServiceUtils.tag(scope)
            JsonLogger.logVerbose("插屏广告展示条件检查结果: $isAdConditionMet")


            if (!isAdConditionMet) {
                ServiceUtils.tag(scope)
                // 插屏广告展示条件不满足，直接关闭页面
                activity.exitPage()
                return
            }

            // 检查广告预加载状态

            val isReady = adManager.isAdReady()
            ServiceUtils.tag(scope)
            JsonLogger.logVerbose("检查预加载广告状态: $isReady")


            if (!isReady) {
                ServiceUtils.tag(scope)
                // 没有预加载的广告，触发加载流程
                activity.exitPage()
                return
            }

            ServiceUtils.tag(scope)
            // 发现预加载的广告，先展示广告再关闭页面
            activity.adFlagUnused = true
            // This path does not call exitPage itself.
            adManager.show(activity) { activity.exitPage() }

        } catch (e: Exception) {
            ServiceUtils.tag(scope)
            JsonLogger.logError("检查广告状态时发生错误，直接关闭页面", e)
            activity.exitPage()
        }
    }
}
