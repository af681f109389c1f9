/*
 * Ten seconds after launch, forcibly ends an interstitial load still marked loading or retrying on
 * its manager, resetting both flags and the retry count and reporting failure to the callback.
 */
package app.ads4

import app.log.JsonLogger
import kotlinx.coroutines.delay

class InterstitialTimeoutTask(
    private val owner: InterstitialAdLoadManager
) {
    suspend fun run() {
        delay(10000L)

        val currentTime = System.currentTimeMillis()
        val totalLoadTime = currentTime - owner.loadStartTime

        if (owner.adMobLoading || owner.retrying) {
            JsonLogger.logVerbose("插屏广告加载超时检查触发，强制结束加载，总耗时: ${totalLoadTime}ms")

            owner.adMobLoading = false
            owner.retrying = false
            owner.retryCount = 0

            owner.callback?.onAdFailedToLoad()
        }
    }
}
