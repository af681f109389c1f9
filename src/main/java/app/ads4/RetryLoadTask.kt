/*
 * After a 500 ms pause, clears the retrying flag and loads the ad unit at the manager's current
 * config index, picking AdMob or AppLovin by its type. Past the end of the list, it resets the
 * retry count and moves on through tryNextConfig.
 */
package app.ads4

import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import app.log.LogTags
import kotlinx.coroutines.delay
import java.util.Locale

class RetryLoadTask(private val manager: AppOpenAdManager) {
    suspend fun run() {
        delay(500L)
        manager.retrying = false
        // Only the first configured list of ad units is retried
        val configs = manager.configsByType.values.firstOrNull() ?: emptyList()
        if (manager.configIndex < configs.size) {
            val config = configs[manager.configIndex]
            ServiceUtils.logTagFor(LogTags.tag)
            JsonLogger.logVerbose("重试加载开屏广告: 类型=" + config.adType + ", ID=" + config.unitId)
            val adType = config.adType ?: ""
            // The type is matched without regard to case, using the root locale; a null type
            // becomes empty and goes to AppLovin.
            if (adType.lowercase(Locale.ROOT) == "admob") {
                manager.loadAdMob(config.unitId ?: "")
            } else {
                manager.loadAppLovin(config.unitId ?: "")
            }
        } else {
            ServiceUtils.logTagFor(LogTags.tag)
            JsonLogger.logVerbose("重试失败，所有开屏广告都已尝试")
            manager.retryCount = 0
            manager.tryNextConfig()
        }
    }
}
