/*
 * Decides, when the save page is closing, whether to show an interstitial ad. If the ad manager's
 * show conditions pass and an ad is already loaded, it marks the activity as showing an ad and
 * shows it. In every other case the page is closed through exitPage.
 */
package app.channel.save

import app.lifecycle2.logTagFor
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 检查插屏广告展示条件：满足条件且广告已预加载时展示广告，
 * 否则或出错时直接关闭页面
 */
suspend fun checkInterstitialAdCoroutine(
    activity: SaveActivity,
    coroutineScope: CoroutineScope
) {
    try {
        val canShow = activity.adManager.checkShowConditions()
        coroutineScope.logTagFor()
        JsonLogger.instance.logVerbose("插屏广告展示条件检查结果: $canShow")

        if (!canShow) {
            coroutineScope.logTagFor()
            activity.exitPage()
            return
        }


        // 2. 检查广告是否已经预加载完成
        val isReady = activity.adManager.isAdReady()
        coroutineScope.logTagFor()
        JsonLogger.instance.logVerbose("检查预加载广告状态: $isReady")

        if (isReady) {
            coroutineScope.logTagFor()
            // 广告加载完毕，显示广告
            activity.adShowing = true
            // The show callback only logs and does not close the page.
            activity.adManager.show(activity) {
                coroutineScope.logTagFor()
            }
        } else {
            coroutineScope.logTagFor()
            // 广告未准备好，直接关闭页面
            activity.exitPage()
        }
    } catch (e: Exception) {
        // Any exception from the condition or readiness checks also ends in exitPage, so the page
        // is always closed.
        coroutineScope.logTagFor()
        JsonLogger.instance.logError("检查广告状态时发生错误，直接关闭页面", e)
        activity.exitPage()
    }
}
