/*
 * Decides how the page exits around an interstitial ad. If the ad manager's show conditions fail,
 * or any of its calls throws, the page is finished directly. Otherwise isWaitingForAdShow is set,
 * and the ad is either shown now with closePage as its dismissal callback or a load is started.
 */
package app.action

import app.log.JsonLogger
import app.lifecycle2.logTagFor
import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import kotlinx.coroutines.CoroutineScope

internal class InterstitialAdCheck(
    private val activity: DirectoryCompressListActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        val adManager = activity.adManager;
        try {
            val shouldShow = adManager.checkShowConditions();
            scope.logTagFor();
            JsonLogger.logVerbose("插屏广告展示条件检查结果: $shouldShow");
            if (!shouldShow) {
                // 展示条件不满足 -> 直接关闭页面
                scope.logTagFor();
                activity.finishPage()
                return;
            }

            val isReady = adManager.isAdReady();
            scope.logTagFor();
            JsonLogger.logVerbose("检查预加载广告状态: ${isReady}");
            if (isReady) {
                // 已有预加载的广告：先展示广告再关闭页面
                scope.logTagFor();
                activity.isWaitingForAdShow = true;
                adManager.show(
                    activity,
                    { activity.closePage() }
                );
            } else {
                // 没有预加载的广告：触发加载流程
                scope.logTagFor();
                // On this path only the flag is set and a load is requested; nothing in this
                // method closes the page.
                activity.isWaitingForAdShow = true;
                adManager.showAd();
            }
        } catch (ex: Exception) {
            // 出错，直接关闭页面
            scope.logTagFor();
            JsonLogger.logError("检查广告状态时发生错误，直接关闭页面", ex);
            activity.finishPage()
        }
    }
}
