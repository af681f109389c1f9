/*
 * Decides, before the playback page closes, whether to show an interstitial ad or just close the
 * page. It first asks the ad manager whether its show conditions hold, then whether a preloaded ad
 * is ready. Only when both are true does it set isAdShowing on the activity and show the ad, with
 * finishPage as the callback. Every other outcome, including any exception thrown along the way,
 * ends in closePage.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity

import app.log.JsonLogger
import app.log.logTagFor

import kotlinx.coroutines.CoroutineScope

/**
 * 播放页关闭前插屏广告检查的 Lambda。
 */
internal class AdCheckAndCloseLambda(private val activity: PreviewVideoChannelActivity) {
    suspend fun invoke(scope: CoroutineScope) {
        val adManager = activity.adManager
        try {
            val canShow = adManager.checkShowConditions()
            logTagFor(scope)
            JsonLogger.logVerbose("插屏广告展示条件检查结果: " + canShow)
            if (!canShow) {
                logTagFor(scope)
                activity.closePage()
            } else {
                val isReady = adManager.isAdReady()
                logTagFor(scope)
                JsonLogger.logVerbose("检查预加载广告状态: " + isReady)
                if (isReady) {
                    logTagFor(scope)
                    activity.isAdShowing = true
                    adManager.show(activity) { activity.finishPage() }
                } else {
                    logTagFor(scope)
                    activity.closePage()
                }
            }
        } catch (e: Exception) {
            logTagFor(scope)
            JsonLogger.logError("检查广告状态时发生错误，直接关闭页面", e)
            activity.closePage()
        }
    }
}
