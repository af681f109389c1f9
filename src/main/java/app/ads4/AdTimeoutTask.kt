/*
 * Waits three seconds, then ends any AdMob load or retry still flagged on the manager: clears both
 * flags, zeroes the retry count and reports failure to the callback.
 */
package app.ads4

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import kotlinx.coroutines.delay

class AdTimeoutTask(private val manager: AppOpenAdManager) {
    suspend fun run() {
        delay(3000L)
        // The elapsed time is only logged, and is counted from the manager's recorded start.
        val elapsed = System.currentTimeMillis() - manager.loadStartTime
        if (manager.admobLoading || manager.retrying) {
            ServiceUtils.logTagFor(LogTags.tag)
            JsonLogger.logVerbose("开屏广告加载超时检查触发，强制结束加载，总耗时: " + elapsed + "ms")
            manager.admobLoading = false
            manager.retrying = false
            manager.retryCount = 0
            manager.callback?.onAdFailed()
        }
    }
}
