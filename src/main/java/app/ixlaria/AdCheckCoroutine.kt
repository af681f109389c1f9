/*
 * Decides whether an interstitial ad is shown before the list page closes. It first checks the
 * show conditions, then checks for a preloaded ad. It then either shows the ad with a close
 * callback or finishes the page at once. An exception from any of these checks is logged, and the
 * page is finished.
 */
package app.ixlaria

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 广告检查逻辑
 *
 * 1. 检查插屏广告展示条件，不满足时直接关闭页面
 * 2. 有预加载的广告时先展示广告，否则直接关闭页面
 * 3. 检查出错时直接关闭页面
 *
 */
class AdCheckCoroutine(private val activity: IxlaRiaListActivity) {
    /**
     * Every path ends in finishToMain; a ready ad is shown first and finishes the page when it closes.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val interstitialAdManager = activity.interstitialAdManager

        try {
            // A false result returns before isAdReady is called, so the preload state is only
            // queried once the conditions pass.
            val conditionsMet = interstitialAdManager.checkShowConditions()

            ServiceUtils.tag(scope)
            JsonLogger.debug("插屏广告展示条件检查结果: $conditionsMet")

            if (!conditionsMet) {
                // 插屏广告展示条件不满足，直接关闭页面
                ServiceUtils.tag(scope)
                activity.finishToMain()
                return
            }

            val isAdReady = interstitialAdManager.isAdReady()
            ServiceUtils.tag(scope)
            JsonLogger.debug("检查预加载广告状态: $isAdReady")

            if (isAdReady) {
                // 发现预加载的广告，先展示广告再关闭页面
                ServiceUtils.tag(scope)

                // Set before show is called, so the activity already sees the flag as true while
                // the ad is on screen.
                activity.isAdLoaded = true
                interstitialAdManager.show(
                    activity,
                    { ServiceUtils.tag(scope); activity.finishToMain() }
                )
            } else {
                activity.finishToMain()
            }
        } catch (e: Exception) {
            ServiceUtils.tag(scope)
            JsonLogger.error("检查广告状态时发生错误，直接关闭页面", e)
            // Catching here keeps a failing check from leaving the page open.
            activity.finishToMain()
        }
    }
}
