/*
 * Decides how the browser search page closes. If the ad manager's show conditions pass and an ad
 * is ready, it shows the interstitial ad and closes the page from the ad's show callback. If the
 * conditions fail, no ad is ready, or any exception is thrown, it closes the page directly.
 */
package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import kotlinx.coroutines.CoroutineScope
import app.log.JsonLogger
import logging.logTagFor

/**
 * 检查浏览器搜索页展示插屏广告所需的前置条件。
 */
class AdConditionChecker(
    private val activity: BrowserSearchActivity
) {
    /** 若条件满足且广告已预加载，则先展示插屏广告再关闭页面，否则直接关闭页面。 */
    suspend fun check(scope: CoroutineScope) {
        try {
            val shouldShow = activity.adManager.checkShowConditions()
            scope.logTagFor()
            JsonLogger.logVerbose("插屏广告展示条件检查结果: $shouldShow")
            if (!shouldShow) {
                scope.logTagFor()
                activity.closeSearchPage()
                return
            }

            val adReady = activity.adManager.isAdReady()
            scope.logTagFor()
            JsonLogger.logVerbose("检查预加载广告状态: $adReady")
            if (adReady) {
                scope.logTagFor()
                // Marks a result as pending before the ad is shown. On this path the page is
                // closed only from the show callback, not right away.
                activity.hasPendingResult = true
                activity.adManager.show(activity) {
                    activity.closeSearchPage()
                }
            } else {
                activity.closeSearchPage()
            }
        } catch (e: Exception) {
            // An exception from the condition check, the readiness check or the show call lands
            // here, and the page is still closed.
            scope.logTagFor()
            JsonLogger.logError("检查广告状态时发生错误，直接关闭页面", e)
            activity.closeSearchPage()
        }
    }

}
