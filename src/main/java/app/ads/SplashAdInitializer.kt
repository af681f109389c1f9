/*
 * Sets up the app-open ad manager. It first checks a global ad flag on the IO dispatcher, and only
 * when that flag is enabled does it call init and preload, then reloadConfigs on the same manager
 * after a five-second delay. Any exception, including one from the flag query, is logged instead
 * of thrown.
 */
package app.ads

import com.cloud.sophon.android.android.application.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.ads4.AppOpenAdManager
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.ads.load.globalAdEnabledQuery

class SplashAdInitializer(private val application: MyApplication) {

    /**
     * 初始化开屏广告管理器
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            ServiceUtils.logTagFor(scope)
            JsonLogger.logDebug("开始初始化开屏广告管理器")
            val isEnabled =
                withContext(Dispatchers.IO) { globalAdEnabledQuery() }
            if (!isEnabled) return
            val appOpenAdManager = AppOpenAdManager.getInstance()

            // 初始化开屏广告管理器
            appOpenAdManager.init(application)

            // 预加载开屏广告
            appOpenAdManager.preload()

            ServiceUtils.logTagFor(scope)
            JsonLogger.logDebug("开屏广告管理器初始化完成")

            // 延迟重新加载开屏广告配置
            delay(5000)
            ServiceUtils.logTagFor(scope)
            JsonLogger.logDebug("开始重新加载开屏广告配置")
            appOpenAdManager.reloadConfigs()
        } catch (e: Exception) {
            ServiceUtils.logTagFor(scope)
            JsonLogger.logError("开屏广告管理器初始化失败", e)
        }
    }
}
