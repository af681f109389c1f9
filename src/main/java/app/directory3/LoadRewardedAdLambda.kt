/*
 * Starts one on-demand rewarded ad load for a scene, using the state of the shared
 * RewardedAdManager singleton. It stops and reports through loadFailureCallback when the manager
 * is not initialized or the scene has no configs. It returns silently while any load or retry is
 * already running. Otherwise it resets the index and retry counters and loads the first config on
 * the network its ad type selects. It then launches preloading on the main dispatcher.
 */
package app.directory3

import app.ads.rewarded.RewardedAdManager
import app.ads.rewarded.RewardedAdPreloadLambda
import app.lifecycle2.logTagFor
import app.log.JsonLogger
import app.log.LogTags
import com.cloud.sophon.android.models.results.AdDetailsItemDatabase
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 按需加载激励视频广告
 *
 * 根据指定场景的广告配置加载一次广告。
 *
 * @param sceneName 广告场景标识，用于区分不同使用场景的广告配置
 */
class LoadRewardedAdLambda(private val sceneName: String) {


    suspend operator fun invoke() {
        val adManager = RewardedAdManager.getInstance()
        
        if (!adManager.isInitialized) {
            logTagFor(LogTags.ADS)
            adManager.loadFailureCallback?.onLoadFailed()
            return
        }
        
        // This path returns without calling the failure callback, so the caller gets no signal
        // while a load is in progress.
        if (adManager.isAdMobLoading || adManager.isAppLovinLoading || adManager.isRetrying) {
            logTagFor(LogTags.ADS)
            return
        }
        
        // The start time and the counters below are set before the scene lookup, so they change
        // even when the scene then has no configs.
        adManager.loadStartTime = System.currentTimeMillis()
        
        // 重置加载相关状态
        adManager.configIndex = 0
        adManager.retryCount = 0
        adManager.isRetrying = false
        
        // 获取指定场景的广告配置
        val sceneConfigs = adManager.adConfigs[sceneName] ?: emptyList<AdDetailsItemDatabase>()

        // 检查是否有可用的配置
        if (sceneConfigs.isEmpty()) {
            logTagFor(LogTags.ADS)
            JsonLogger.logVerbose( "场景 '$sceneName' 没有可用的激励视频广告配置")
            adManager.loadFailureCallback?.onLoadFailed()
            return
        }

        logTagFor(LogTags.ADS)
        JsonLogger.logVerbose( "开始按需加载激励视频广告: 场景='$sceneName', 配置数量=${sceneConfigs.size}")

        // 获取第一个配置项
        val firstConfig = sceneConfigs[adManager.configIndex]
        // A null type or unit id becomes an empty string, and an empty type falls through to the
        // else branch below.
        val firstAdType = firstConfig.adType ?: ""
        val firstAdId = firstConfig.unitId ?: ""

        logTagFor(LogTags.ADS)
        JsonLogger.logVerbose( "开始加载第一个广告: 类型=${firstConfig.adType}, ID=${firstConfig.unitId}, 优先级=${firstConfig.priority}")
        logTagFor(LogTags.ADS)
        logTagFor(LogTags.ADS)
        JsonLogger.logVerbose( "  - 场景: $sceneName")
        logTagFor(LogTags.ADS)
        JsonLogger.logVerbose( "  - 配置的广告类型: $firstAdType")
        logTagFor(LogTags.ADS)
        JsonLogger.logVerbose( "  - 广告ID: $firstAdId")
        logTagFor(LogTags.ADS)
        // Locale.ROOT keeps the lowercasing independent of the device locale, so "AdMob" or
        // "ADMOB" compare equal to "admob".
        JsonLogger.logVerbose( "  - 是否匹配AdMob: ${firstAdType.lowercase(Locale.ROOT) == "admob"}")
        logTagFor(LogTags.ADS)
        JsonLogger.logVerbose( "  - 是否匹配AppLovin: ${firstAdType.lowercase(Locale.ROOT) == "applovin"}")

        // 根据广告类型加载相应广告
        when (firstAdType.lowercase(Locale.ROOT)) {
            "admob" -> {
                logTagFor(LogTags.ADS)
                adManager.loadAdMob(firstAdId)
            }
            else -> {
                logTagFor(LogTags.ADS)
                // Every type other than admob is loaded as AppLovin, including applovin itself, an
                // unknown value and an empty string.
                adManager.loadAppLovin(firstAdId)
            }
        }

        // 使用Main调度器启动预加载协程
        CoroutineScope(Dispatchers.Main).launch {
            // Preloading runs in a new scope that is not tied to the caller, so invoke returns
            // without waiting for it.
            RewardedAdPreloadLambda(adManager).invoke()
        }
    }

}
