/*
 * Ten seconds after launch, stops a rewarded-ad load if the loader still shows AdMob loading,
 * AppLovin loading or a pending retry. It then clears all three flags, zeroes retryCount and calls
 * loadFailureCallback.
 */
package app.ads4

import app.log.JsonLogger
import kotlinx.coroutines.delay

class RewardedTimeoutTask(
    private val owner: RewardedAdLoader
) {
    suspend fun run() {
        delay(10000L)

        val currentTime = System.currentTimeMillis()
        val totalLoadTime = currentTime - owner.loadStartTime

        if (owner.isAdMobLoading || owner.isAppLovinLoading || owner.isRetrying) {
            JsonLogger.logVerbose("激励视频广告加载超时检查触发，强制结束加载，总耗时: ${totalLoadTime}ms")

            owner.isAdMobLoading = false
            owner.isAppLovinLoading = false
            owner.isRetrying = false
            owner.retryCount = 0

            owner.loadFailureCallback?.onLoadFailed()
        }
    }
}
