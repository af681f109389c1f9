/*
 * Loads one rewarded video ad by walking a priority-sorted list of configurations, using AdMob or
 * AppLovin MAX for each entry. initialize stores the application context and builds adConfigs from
 * the ad-details query. Loading then steps configIndex through the first scene's list. An AdMob
 * failure calls retryLoad, which retries the same entry once and then moves on through loadNextAd.
 * This continues until the list ends or 10 seconds have passed since loadStartTime, and then
 * loadFailureCallback.onLoadFailed is called. Per-network loading flags block a second concurrent
 * request on the same network.
 */
package app.ads4

import android.content.Context
import app.ads.load.adDetailsQuery
import app.callbacks.RetryCallback
import app.log.AdLogger
import com.applovin.mediation.ads.MaxRewardedAd
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.results.AdDetailsItemDatabase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardedAdLoader {
    
    /**
     * Set only by initialize. Both load methods return without requesting while it is null.
     */
    internal var appContext: Context? = null
    internal var rewardedAd: RewardedAd? = null
    internal var maxRewardedAd: MaxRewardedAd? = null
    
    // 广告状态跟踪 - 使用更细粒度的状态管理
    internal var isAdMobLoading = false
    internal var isAppLovinLoading = false
    /**
     * Position in the first scene's sorted list. loadNextAd advances it, and the first config load
     * resets it to 0.
     */
    internal var configIndex = 0
    
    // 重试机制相关变量
    internal var loadFailureCallback: RetryCallback? = null
    /**
     * Allows at most one retry per config entry. It is set back to 0 whenever the walk advances or
     * ends.
     */
    internal var retryCount = 0
    internal var isRetrying = false
    /**
     * Reference point for the 10000 ms overall budget, compared with System.currentTimeMillis in
     * retryLoad and loadNextAd.
     */
    internal var loadStartTime = 0L
    
    // 广告配置
    internal var adConfigs: Map<String, List<AdDetailsItemDatabase>> = emptyMap()
    
    // 初始化标志
    internal var initialized = false

    /**
     * The query runs on the IO dispatcher. Only enabled rewarded entries with non-null unitId,
     * adType and positionName are kept, so the positionName!! in groupBy cannot throw.
     */
    private suspend fun loadAdConfigs() {
        try {
            val data = withContext(Dispatchers.IO) {
                adDetailsQuery()
            }.filter {
                it.scene == BusinessConfigAdsType.REWARDED.type && 
                it.sceneEnabled == 1.toLong() &&
                it.unitId != null &&
                it.adType != null &&
                it.positionName != null
            }
            
            // 按场景分组并排序
            adConfigs = data.groupBy { it.positionName!! }
                .mapValues { entry ->
                    entry.value.sortedBy { it.priority ?: Long.MAX_VALUE }
                }
            
            AdLogger.i("已加载激励视频广告配置: ${data.size} 个配置，${adConfigs.size} 个场景")
            
            // 记录每个场景的配置数量和详细信息
            adConfigs.forEach { (scene, configs) ->
                AdLogger.i("场景 '${scene}': ${configs.size} 个广告配置")
                configs.forEachIndexed { index, config ->
                    AdLogger.i("  - 配置 #${index}: 类型=${config.adType}, ID=${config.unitId}, 优先级=${config.priority}")
                }
                
                // 按广告类型分组统计
                val groupedByType = configs.groupBy { it.adType }
                groupedByType.forEach { (adType, typeConfigs) ->
                    val priorities = typeConfigs.map { it.priority?.toLong() ?: Long.MAX_VALUE }
                    // Example: priorities 3, 1, 3 are logged as "1, 3".
                    val sortedPriorities = priorities.distinct().sorted()
                    AdLogger.i("    - 广告类型 ${adType}: ${typeConfigs.size}个配置, 优先级: ${sortedPriorities.joinToString()}")
                }
            }
            
            // 只在初始化时重置广告索引，避免加载过程中重置
            if (!initialized) {
                // 重置广告索引 - 确保从第一个广告开始加载
                configIndex = 0
                // Only a load made before initialized becomes true resets the walk. A later reload
                // leaves a load in progress undisturbed.
                isAdMobLoading = false
                isAppLovinLoading = false
                AdLogger.d("初始化时重置广告索引和加载状态")
            } else {
                AdLogger.d("重新加载配置，保持当前广告状态不变")
            }
            
        } catch (e: Exception) {
            AdLogger.e("获取激励视频广告配置失败: ${e.message}")
            // An empty map makes loadNextAd report failure at once, because no scene exists.
            adConfigs = emptyMap()
            
            // 只在初始化时重置广告索引，避免加载过程中重置
            if (!initialized) {
                // 异常情况下也要重置索引
                configIndex = 0
                isAdMobLoading = false
                isAppLovinLoading = false
                AdLogger.d("初始化时重置广告索引和加载状态（异常情况）")
            } else {
                AdLogger.d("重新加载配置失败，保持当前广告状态不变")
            }
        }
    }

    // 重试机制方法
    fun retryLoad() {
        // Once this exceeds 10000 ms, retrying stops and the failure callback fires.
        val totalDuration = System.currentTimeMillis() - loadStartTime
        
        AdLogger.i("处理激励视频广告加载失败, 当前重试次数: $retryCount, 总耗时: ${totalDuration}ms")
        
        // 检查总体超时时间（10秒）
        if (totalDuration > 10000) {
            AdLogger.d("激励视频广告加载总体超时，停止重试")
            retryCount = 0
            isRetrying = false
            loadFailureCallback?.onLoadFailed()
            return
        }
        
        // Trace: entry 0 fails with retryCount 0, so the same entry is retried with retryCount 1.
        // If it fails again, the else branch moves to the next entry.
        if (retryCount < 1) {
            // When retryCount is still 0 but isRetrying is already true, the retry is skipped and
            // the walk advances.
            if (!isRetrying && retryCount < 1) {
                // 重试当前广告（如果重试次数未达到上限且不是重试状态）
                retryCount++
                isRetrying = true
                AdLogger.i("开始重试加载激励视频广告, 第 $retryCount 次重试")
                
                CoroutineScope(Dispatchers.Main).launch {
                    // groupBy keeps insertion order, so this is the same first scene that
                    // loadNextAd uses. An index past its end ends the retry silently.
                    val configs = adConfigs.values.firstOrNull() ?: emptyList()
                    val config = configs.getOrNull(configIndex) ?: return@launch
                    val unitId = config.unitId ?: ""
                    // The comparison ignores case. Any other adType, including a null one, is
                    // loaded through AppLovin.
                    if ((config.adType ?: "").lowercase() == "admob") {
                        loadAdMob(unitId)
                    } else {
                        loadAppLovin(unitId)
                    }
                }
            } else {
                // 重试次数达到上限或正在重试中，尝试下一个广告
                AdLogger.d("重试次数已达上限或正在重试中，尝试下一个激励视频广告")
                retryCount = 0
                isRetrying = false
                loadNextAd()
            }
        } else {
            // 重试次数已用完，尝试下一个广告
            retryCount = 0
            loadNextAd()
        }
    }

    // 全局初始化方法
    suspend fun initialize(context: Context) {
        // Repeated calls do nothing, so configs load only once per instance.
        if (initialized) {
            AdLogger.d("RewardedAdLoadManager2 已经初始化过")
            return
        }
        
        AdLogger.d("开始全局初始化 RewardedAdLoadManager2")
        
        // 保存ApplicationContext
        appContext = context.applicationContext
        
        // 加载广告配置（异步）- 这会重置广告索引
        loadAdConfigs()
        
        // 标记为已初始化
        initialized = true
        
        AdLogger.d("RewardedAdLoadManager2 全局初始化完成")
    }

    // AdMob广告加载逻辑
    fun loadAdMob(adUnitId: String) {
        AdLogger.d("=== 开始AdMob激励视频广告加载流程 ===")
        AdLogger.i("AdMob广告ID: $adUnitId")
        AdLogger.d("使用RewardedAd SDK进行加载")
        
        // 使用isAdMobLoading标志防止重复加载
        if (isAdMobLoading) {
            AdLogger.d("AdMob激励视频广告正在加载中，跳过重复加载")
            return
        }
        
        // 检查appContext是否为null
        val context = appContext
        if (context == null) {
            AdLogger.d("应用上下文为空，无法加载AdMob广告")
            return
        }
        
        // Set before the request starts and cleared in both callbacks below.
        isAdMobLoading = true
        AdLogger.i("开始独立加载AdMob激励视频广告: $adUnitId")
        
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, adUnitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                isAdMobLoading = false
                // A success only stores the ad for later display.
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                isAdMobLoading = false
                AdLogger.e("AdMob激励视频广告加载失败, 错误码: ${error.code}, 错误信息: ${error.message}")
                // Each AdMob failure drives the retry-then-advance chain.
                retryLoad()
            }
        })
    }

    // AppLovin广告加载逻辑
    fun loadAppLovin(adUnitId: String) {
        AdLogger.d("=== 开始AppLovin激励视频广告加载流程 ===")
        AdLogger.i("AppLovin广告ID: $adUnitId")
        AdLogger.d("使用MaxRewardedAd.getInstance() SDK进行加载")
        
        // 使用isAppLovinLoading标志防止重复加载
        if (isAppLovinLoading) {
            AdLogger.d("AppLovin激励视频广告正在加载中，跳过重复加载")
            return
        }
        
        // 检查appContext是否为null
        val context = appContext
        if (context == null) {
            AdLogger.d("应用上下文为空，无法加载AppLovin广告")
            return
        }
        
        isAppLovinLoading = true
        AdLogger.i("开始独立加载AppLovin激励视频广告: $adUnitId")
        
        // A MAX instance is fetched for this unit id, and AppLovinRewardListener(this) is attached
        // before loadAd so its callbacks reach this loader.
        maxRewardedAd = MaxRewardedAd.getInstance(adUnitId, context)
        maxRewardedAd?.setListener(AppLovinRewardListener(this))
        maxRewardedAd?.loadAd()
    }

    // 加载下一个广告的通用方法
    fun loadNextAd() {
        val totalDuration = System.currentTimeMillis() - loadStartTime
        
        // 检查总体超时时间（10秒）
        if (totalDuration > 10000) {
            AdLogger.d("激励视频广告加载总体超时，停止重试")
            retryCount = 0
            isRetrying = false
            loadFailureCallback?.onLoadFailed()
            return
        }
        
        // 获取第一个可用的场景
        val firstScene = adConfigs.keys.firstOrNull()
        if (firstScene == null) {
            AdLogger.d("没有可用的激励视频广告场景")
            retryCount = 0
            isRetrying = false
            loadFailureCallback?.onLoadFailed()
            return
        }
        
        val configs = adConfigs[firstScene] ?: emptyList()
        
        // Example: with 3 configs, index 1 advances to 2 and loads it, while index 2 ends the
        // walk. With an empty list, size - 1 is -1 and the walk ends at once.
        if (configIndex < configs.size - 1) {
            // 还有其他广告配置，尝试下一个
            configIndex++
            retryCount = 0
            isRetrying = false
            AdLogger.i("尝试下一个激励视频广告: 场景='$firstScene', 索引: $configIndex, 总耗时: ${totalDuration}ms")
            val nextConfig = configs[configIndex]
            AdLogger.i("加载下一个激励视频广告: 场景='$firstScene', 类型=${nextConfig.adType}, ID=${nextConfig.unitId}, 优先级=${nextConfig.priority}")
            
            // 检查广告类型并选择对应的加载逻辑
            val adType = nextConfig.adType ?: ""
            // This uses the same network choice as retryLoad: "admob" in any case selects AdMob,
            // and everything else goes to AppLovin.
            when (adType.lowercase()) {
                "admob" -> {
                    loadAdMob(nextConfig.unitId ?: "")
                }
                else -> {
                    loadAppLovin(nextConfig.unitId ?: "")
                }
            }
        } else {
            // 当前场景的所有广告都尝试失败，结束广告加载（不循环）
            AdLogger.i("场景 '$firstScene' 的所有激励视频广告都尝试失败，结束广告加载, 总耗时: ${totalDuration}ms")
            // The walk does not wrap around to the first entry. It reports failure once and stops.
            retryCount = 0
            isRetrying = false
            loadFailureCallback?.onLoadFailed()
        }
    }
    
    // 重置所有广告状态
    companion object {
        @Volatile
        internal var instance: RewardedAdLoader? = null

        fun getInstance(): RewardedAdLoader = FileSaver.getRewardedAdLoader()
        
        @JvmStatic
        fun reset() {
            AdLogger.d("重置激励视频广告实例状态")
        }
    }
}
