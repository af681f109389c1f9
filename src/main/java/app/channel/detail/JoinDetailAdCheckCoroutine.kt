/*
 * Closes the join detail page, first showing an interstitial ad when its show conditions hold and
 * one is already loaded. Each path ends in finishIfNotFinishing. Finishing happens at once when
 * the conditions fail, when no ad is ready or when an exception is caught. When an ad is shown,
 * finishing is left to its close callback.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import app.log.Logger
import kotlinx.coroutines.CoroutineScope

/** The logger tagged by the receiver's class, as this file reads it. */
private val Any?.logTag: Logger get() = Logger.tagOf(this)

internal class JoinDetailAdCheckCoroutine(
    private val activity: JoinDetailChannelActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val manager = activity.adManager
        try {
            val shouldShow = manager.checkShowConditions()
            scope.logTag.d("插屏广告展示条件检查结果: $shouldShow")
            if (!shouldShow) {
                scope.logTag.i("插屏广告展示条件不满足，直接关闭页面")
                activity.finishIfNotFinishing()
                return
            }

            val ready = manager.isAdReady()
            scope.logTag.d("检查预加载广告状态: $ready")
            if (ready) {
                scope.logTag.i("发现预加载的广告，先展示广告再关闭页面")
                // adPending is set before show, since the page stays open until the ad's callback
                // finishes it.
                activity.adPending = true
                manager.show(activity) { activity.finishIfNotFinishing() }
                return
            }

            activity.finishIfNotFinishing()
        } catch (exception: Exception) {
            scope.logTag.e("检查广告状态时发生错误，直接关闭页面", exception)
            activity.finishIfNotFinishing()
        }
    }
}
