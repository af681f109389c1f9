/*
 * Loads and shows splash-scene app-open ads from AdMob or AppLovin, picking the network and unit
 * from a config list sorted by priority. init stores the application context and preferences, then
 * calls loadConfigs, which must run first so that configsByType holds the list that canShowAd,
 * tryLoad and tryNextConfig index into. A load runs preload → tryLoad → loadAdMob or loadAppLovin.
 * onLoadFailed then moves through later configs via tryNextConfig until the list ends or 3 seconds
 * pass, which ends in callback.onAdFailed. showAd checks canShowAd again before showing whichever
 * ad is loaded, and recordShown updates the show times and daily count in SharedPreferences that
 * canShowAd reads.
 */
package app.ads4

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.ads.load.adDetailsQuery
import app.ads.load.globalAdEnabledQuery
import app.lifecycle2.ServiceUtils.logTagFor
import app.log.JsonLogger.logError
import app.log.JsonLogger.logVerbose
import app.log.JsonLogger.logWarning
import app.log.LogTags
import app.download.UserRepository
import app.download.UserStorageManager
import com.applovin.mediation.ads.MaxAppOpenAd
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.results.AdDetailsItemDatabase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import splash.SplashAdCallback

/**
 * Holds at most one loaded ad per network in admobAd and appLovinAd; the other fields are the load
 * and show state that the methods below share.
 */
class AppOpenAdManager {
    internal var admobAd: AppOpenAd? = null
    internal var appLovinAd: MaxAppOpenAd? = null
    
    // 广告加载和展示状态标志
    internal var adLoading = false
    internal var adShowing = false

    /**
     * Reads ad details on the IO dispatcher and keeps only splash-scene entries with sceneEnabled
     * 1 and both a unit id and an ad type. It stores them under the single key "open". An empty
     * result or any exception falls back to defaultConfigs, so configsByType holds a non-empty
     * list after this returns.
     */
    suspend fun loadConfigs() {
        try {
            val configs = withContext(Dispatchers.IO) {
                adDetailsQuery()
            }.filter {
                it.scene == BusinessConfigAdsType.SPLASH.type && 
                it.sceneEnabled == 1L && 
                it.unitId != null && 
                it.adType != null
            }
            // 如果获取不到配置，使用默认配置
            val configList = if (configs.isEmpty()) {
                logTagFor(LogTags.OPEN_AD)

                defaultConfigs()
            } else  {
                configs
            }

            // Nulls sort last because a missing priority counts as Long.MAX_VALUE, so priorities
            // 2, null, 1 give the order 1, 2, null. tryLoad starts at index 0, so the lowest
            // priority number loads first.
            configsByType = mapOf(
                "open" to configList.sortedBy { it.priority ?: Long.MAX_VALUE }
            )
            
            logTagFor(LogTags.OPEN_AD)

            logVerbose("已加载开屏广告配置: ${configList.size} 个配置")
            // 输出每种广告类型的配置详情
            val configsByAdType = configList.groupBy { it.adType }
            configsByAdType.forEach { (adType, configs) ->
                val priorities = configs.map { it.priority ?: Long.MAX_VALUE }.distinct().sorted()
                logTagFor(LogTags.OPEN_AD)

                logVerbose("  - 广告类型 $adType: ${configs.size}个配置, 优先级: ${priorities.joinToString()}")
            }
            configList.forEachIndexed { index, config ->
                logTagFor(LogTags.OPEN_AD)

                logVerbose("  - 配置 #$index: 类型=${config.adType}, ID=${config.unitId}, 优先级=${config.priority}")
                logTagFor(LogTags.OPEN_AD)

                logVerbose("    - 首次延迟: ${config.first_show_delay_min}分钟, 间隔: ${config.interval_minutes}分钟, 最大展示: ${config.max_daily_show}次")
            }
            
            // 确保在初始化时重置索引
            if (!initialized) {
                // loadConfigs runs inside init before initialized is set, so only that first call
                // resets configIndex and admobLoading; later calls through reloadConfigs leave
                // both as they are.
                configIndex = 0
                admobLoading = false
                logTagFor(LogTags.OPEN_AD)

            } else {
                logTagFor(LogTags.OPEN_AD)

            }
        } catch (e: Exception) {
            logTagFor(LogTags.OPEN_AD)

            logWarning("获取开屏广告配置失败: ${e.message}")
            logTagFor(LogTags.OPEN_AD)

            // Same fallback as an empty query result, so a failing query still leaves the two
            // default entries to load from.
            configsByType = mapOf(
                "open" to defaultConfigs()
            )
            
            // 确保在初始化时重置索引
            if (!initialized) {
                configIndex = 0
                admobLoading = false
                logTagFor(LogTags.OPEN_AD)

            } else {
                logTagFor(LogTags.OPEN_AD)

            }
        }
    }

    /**
     * Application context set by init; loadAdMob and loadAppLovin return without starting a load
     * while it is null.
     */
    private var appContext: Context? = null
    internal var configIndex = 0
    internal var admobLoading = false
    /**
     * Guards loadAppLovin the way admobLoading guards loadAdMob: a call made while it is true
     * returns before creating or loading an ad.
     */
    internal var appLovinLoading = false
    
    // 广告预加载状态
    internal var adPreloaded = false
    /**
     * Set when tryLoad starts a load; needsReload measures preload age from it against 30 seconds
     * and AD_PRELOAD_EXPIRY (300,000 ms).
     */
    private var lastLoadTime = 0L
    private val AD_PRELOAD_EXPIRY = 5 * 60_000L // 5分钟预加载过期时间
    
    // 广告重试计数器
    internal var retryCount = 0
    /**
     * With 0 here, the check retryCount < MAX_RETRY_COUNT in onLoadFailed is false while
     * retryCount is 0, so a failure goes straight to tryNextConfig instead of scheduling
     * RetryLoadTask.
     */
    private val MAX_RETRY_COUNT = 0  // 最大重试次数
    internal var retrying = false
    
    // 广告加载开始时间，用于跟踪总耗时
    internal var loadStartTime = 0L
    /**
     * Budget measured from loadStartTime; onLoadFailed and tryNextConfig give up once more than
     * 3000 ms have passed, even if configs remain.
     */
    private val MAX_TOTAL_LOAD_TIME = 3000L // 最大总加载时间(毫秒)
    
    // 每日广告加载次数控制
    private var dailyLoadCount = 0
    private val MAX_DAILY_LOAD_COUNT = 10 // 每日最大广告加载次数
    private var lastFailTime = 0L
    private val FAIL_COOLDOWN_PERIOD = 60_000L // 加载失败后冷却时间（1分钟）
    
    // 连续失败追踪
    internal var consecutiveFailures = 0
    internal var loadDisabled = false // 标记是否禁用后续加载
    /**
     * Hash of the yyyy-MM-dd string for the last day tryLoad saw; starting at 0 normally makes the
     * first tryLoad treat the day as new.
     */
    private var dayKey = 0 // 用于跟踪当天日期
    
    // 广告配置缓存
    internal var configsByType: Map<String, List<AdDetailsItemDatabase>> = emptyMap()
    private var initialized = false
    /**
     * Stores the show limits (first and last show time, daily show count, last reset day) in
     * open_ad_prefs; while it is null, reads fall back to 0 and writes are skipped.
     */
    private var prefs: android.content.SharedPreferences? = null
    
    // 日期格式化
    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    
    // 广告加载回调
    internal var callback: SplashAdCallback? = null
    
    companion object {
        @Volatile
        internal var instance: AppOpenAdManager? = null

        /**
         * Returns whatever FileSaver.getAppOpenAdManager() returns; the volatile instance field
         * above is not read here.
         */
        fun getInstance(): AppOpenAdManager = FileSaver.getAppOpenAdManager()
        
        // 默认配置
        private fun defaultConfigs(): List<AdDetailsItemDatabase> {
            // Two fallback splash entries, one of type "applovin" and one of type "admob";
            // loadConfigs sorts them by priority like any queried list.
            return listOf(
                AdDetailsItemDatabase(
                    1L,
                    BusinessConfigAdsType.SPLASH.type,
                    1L,
                    5L,
                    300L,
                    10L,
                    0L,
                    1L,
                    "open",
                    1L,
                    "android",
                    "YOUR_APPLOVIN_AD_UNIT_ID",
                    "applovin",
                    1L
                ),
                AdDetailsItemDatabase(
                    2L,
                    BusinessConfigAdsType.SPLASH.type,
                    1L,
                    5L,
                    300L,
                    10L,
                    0L,
                    2L,
                    "open",
                    1L,
                    "android",
                    "YOUR_ADMOB_AD_UNIT_ID",
                    "admob",
                    2L
                )
            )
        }
    }

    /**
     * Runs once: a second call returns at the initialized check. The flag is set only after
     * loadConfigs returns, so preload does nothing until the first config load has finished.
     */
    suspend fun init(context: Context) {
        if (initialized) {
            logTagFor(LogTags.OPEN_AD)
            return
        }

        logTagFor(LogTags.OPEN_AD)

        // Keeping the application context instead of the given one lets the stored reference
        // outlive any single screen.
        appContext = context.applicationContext
        
        if (prefs == null) {
            prefs = context.getSharedPreferences("open_ad_prefs", Context.MODE_PRIVATE)
        }
        
        // 加载广告配置
        loadConfigs()
        
        // 标记为已初始化
        initialized = true
        
        logTagFor(LogTags.OPEN_AD)

    }

    /**
     * 检查广告是否可以显示
     * @return 是否可以显示广告
     */
    suspend fun canShowAd(): Boolean {
        // 检查全局广告开关
        val isGlobalAdEnabled = withContext(Dispatchers.IO) {
            globalAdEnabledQuery()
        }
        
        // 获取当前用户信息
        val user = UserRepository.currentUser
        // A user counts as VIP when vipType is present and is anything other than REGULAR; a null
        // user or null vipType falls through to the ad checks below.
        val userDto =
            UserDto.fromEntity(user, UserStorageManager.cachedEntity)
        
        // 检查VIP状态 - 如果用户是VIP，则不显示广告
        val isUserVip = userDto?.vipType != null && userDto.vipType != VipType.REGULAR
        
        if (isUserVip) {
            logTagFor(LogTags.OPEN_AD)

            return false
        }
        
        // 检查广告配置
        val openConfigs = configsByType.values.firstOrNull() ?: emptyList()
        
        // canShowAd, tryLoad and tryNextConfig all read this same first list. loadConfigs only
        // ever stores non-empty lists, so an empty one appears only before loadConfigs has run.
        if (openConfigs.isEmpty()) {
            logTagFor(LogTags.OPEN_AD)

            return false
        }
        
        if (openConfigs.none { it.sceneEnabled == 1L }) {
            logTagFor(LogTags.OPEN_AD)

            return false
        }
        
        // 检查时间间隔
        val currentTime = System.currentTimeMillis()
        // The interval and the daily cap come from the first config only, which is the one with
        // the lowest priority number.
        val lastShowTime = prefs?.getLong("open_last_show_time_open", 0L) ?: 0L
        val intervalMinutes = openConfigs.firstOrNull()?.interval_minutes ?: 0L
        val intervalMillis = intervalMinutes * 60 * 1000L
        
        // For example, interval_minutes 10 gives 600,000 ms; a show 4 minutes ago leaves 360,000
        // ms, logged as 6分0秒. A lastShowTime of 0 means no show was recorded, and this check is
        // skipped.
        if (lastShowTime > 0 && currentTime - lastShowTime < intervalMillis) {
            val remainingTime = intervalMillis - (currentTime - lastShowTime)
            val remainingMinutes = remainingTime / 60000
            val remainingSeconds = (remainingTime % 60000) / 1000
            
            logTagFor(LogTags.OPEN_AD)

            logVerbose("开屏广告时间间隔限制，距离上次展示: ${(currentTime - lastShowTime) / 1000}秒，还需等待: ${remainingMinutes}分${remainingSeconds}秒")
            return false
        }
        
        // 检查每日展示次数
        resetDailyCountIfNeeded()
        // The count is reset first if the stored day differs, so earlier days' shows don't count.
        // A null max_daily_show becomes Int.MAX_VALUE; with max_daily_show 10, this returns false
        // once 10 shows are recorded for the day.
        val dailyCount = prefs?.getInt("open_daily_count_open", 0) ?: 0
        val maxDailyShow = openConfigs.firstOrNull()?.max_daily_show ?: Int.MAX_VALUE.toLong()
        
        if (dailyCount >= maxDailyShow) {
            logTagFor(LogTags.OPEN_AD)

            logVerbose("开屏广告已达到每日最大展示次数: $dailyCount/$maxDailyShow")
            return false
        }

        logTagFor(LogTags.OPEN_AD)

        return true
    }
    
    // 显示广告
    suspend fun showAd(activity: Activity, onDismiss: () -> Unit) {
        // Each path that does not hand the ad to a network calls onDismiss directly; on a show,
        // onDismiss is passed to the listener built below instead.
        logTagFor(LogTags.OPEN_AD)
        
        // 再次检查是否可以显示广告
        if (!canShowAd()) {
            logTagFor(LogTags.OPEN_AD)

            onDismiss()
            return
        }
        
        // 优先展示AdMob广告（如果有）
        admobAd?.let {
            // A non-null admobAd is shown ahead of any AppLovin ad, with no readiness check beyond
            // being non-null.
            logTagFor(LogTags.OPEN_AD)

            it.fullScreenContentCallback = com.google.ads.mediation.d_2(2, this, onDismiss)
            it.show(activity)
            return
        }
        
        // 尝试展示AppLovin广告
        if (appLovinAd?.isReady == true) {
            logTagFor(LogTags.OPEN_AD)

            // Replaces the listener that loadAppLovin set with one built from this manager and
            // onDismiss.
            appLovinAd?.setListener(com.google.ads.mediation.d_2(2, this, onDismiss))
            
            try {
                appLovinAd?.showAd()
            } catch (e: Exception) {
                logTagFor(LogTags.OPEN_AD)

                logError("展示AppLovin广告时发生错误", e)
                
                // 重置广告状态并清理资源
                reset()
                // After a failed show, the AppLovin ad is dropped, so the next loadAppLovin
                // creates a new MaxAppOpenAd even for the same unit id.
                this@AppOpenAdManager.appLovinAd = null
                
                onDismiss()
            }
            return
        }
        
        // 如果没有可用广告，直接调用onDismiss
        logTagFor(LogTags.OPEN_AD)

        onDismiss()
    }

    /**
     * Gates run in this order: date reset, lockout, daily attempt cap, failure cooldown, then
     * canShowAd. Any refusal reports callback.onAdFailed and returns without counting an attempt.
     */
    suspend fun tryLoad() {
        // 检查并重置每日加载计数（如果是新的一天）
        val currentDayKey = dateFormat.format(Date()).hashCode()
        // On the first call of a new day, the hashed date string differs from dayKey, so the
        // attempt count, the failure streak and the lockout all start over.
        if (dayKey != currentDayKey) {
            dailyLoadCount = 0
            dayKey = currentDayKey
            consecutiveFailures = 0
            loadDisabled = false
            logTagFor(LogTags.OPEN_AD)
        }
        
        // 检查是否应该继续加载
        var shouldLoad = true
        
        // 检查总加载失败次数是否超过阈值
        if (loadDisabled) {
            logTagFor(LogTags.OPEN_AD)
            shouldLoad = false
        }
        // 检查每日最大加载次数
        else if (dailyLoadCount >= MAX_DAILY_LOAD_COUNT) {
            logTagFor(LogTags.OPEN_AD)
            logVerbose("已达到每日最大加载次数: $dailyLoadCount/${MAX_DAILY_LOAD_COUNT}")
            shouldLoad = false
        }
        // 检查上次失败时间
        else {
            val currentTime = System.currentTimeMillis()
            // For example, a failure recorded at t and a call at t + 20,000 ms is refused with
            // 40,000 ms of the 60,000 ms cooldown left.
            if (lastFailTime > 0 && currentTime - lastFailTime < FAIL_COOLDOWN_PERIOD) {
                logTagFor(LogTags.OPEN_AD)
                logVerbose("广告加载失败冷却中，剩余时间: ${FAIL_COOLDOWN_PERIOD - (currentTime - lastFailTime)}ms")
                shouldLoad = false
            } else {
                logTagFor(LogTags.OPEN_AD)
                logVerbose("广告加载条件满足，当前每日加载次数: $dailyLoadCount")
            }
        }
        
        // 如果不应该加载，提前返回
        if (!shouldLoad) {
            logTagFor(LogTags.OPEN_AD)
            callback?.onAdFailed()
            return
        }
        
        if (loadDisabled) {
            logTagFor(LogTags.OPEN_AD)
            callback?.onAdFailed()
            return
        }
        
        // 检查是否可以显示广告
        if (!canShowAd()) {
            logTagFor(LogTags.OPEN_AD)
            callback?.onAdFailed()
            return
        }
        
        // 记录加载尝试
        dailyLoadCount++
        logTagFor(LogTags.OPEN_AD)
        // The attempt is counted before the load starts, so ten started attempts in one day block
        // the next one no matter how many succeeded.
        logVerbose("记录广告加载尝试，当前每日加载次数: $dailyLoadCount")
        
        // 记录加载尝试时间
        lastLoadTime = System.currentTimeMillis()
        // loadStartTime starts the 3000 ms budget that onLoadFailed and tryNextConfig check.
        // configIndex and the retry state reset so each attempt walks the list from the first
        // config.
        loadStartTime = System.currentTimeMillis() // 记录加载开始时间
        configIndex = 0 // Reset index at the start
        retryCount = 0
        retrying = false

        val openConfigs = configsByType.values.firstOrNull() ?: emptyList()
        // Reached only when no configs are loaded; this counts toward consecutiveFailures the same
        // way a failed network load does.
        if (openConfigs.isEmpty()) {
            logTagFor(LogTags.OPEN_AD)
            recordFailure()
            callback?.onAdFailed()
            return
        }
        
        val config = openConfigs[configIndex]
        logTagFor(LogTags.OPEN_AD)

        logVerbose("开始按需加载开屏广告: 类型=${config.adType}, ID=${config.unitId}")
        
        // Check if the config adType matches our expected values
        val configAdType = config.adType ?: ""
        val unitId = config.unitId ?: ""
        logTagFor(LogTags.OPEN_AD)

        logTagFor(LogTags.OPEN_AD)

        logVerbose("  - 配置的广告类型: $configAdType")
        logTagFor(LogTags.OPEN_AD)

        logVerbose("  - 广告ID: $unitId")
        logTagFor(LogTags.OPEN_AD)

        logVerbose("  - 是否匹配AdMob: ${configAdType.lowercase() == "admob"}")
        logTagFor(LogTags.OPEN_AD)

        logVerbose("  - 是否匹配AppLovin: ${configAdType.lowercase() == "applovin"}")
        
        // Matching ignores case, and only "admob" selects AdMob; any other type, including an
        // empty string from a null adType, goes to AppLovin.
        when (configAdType.lowercase()) {
            "admob" -> {
                logTagFor(LogTags.OPEN_AD)

                loadAdMob(unitId)
            }
            else -> {
                // 默认尝试使用AppLovin
                logTagFor(LogTags.OPEN_AD)

                loadAppLovin(unitId)
            }
        }
        
        // Start monitoring total loading time
        CoroutineScope(Dispatchers.Main).launch { 
            // Launched on the main dispatcher after the load has started; tryLoad returns without
            // waiting for it.
            AdTimeoutTask(this@AppOpenAdManager).run()
        }
    }

    /**
     * Returns without loading while admobLoading is true or before init has stored a context.
     * Otherwise it sets admobLoading and passes the result to an AppOpenLoadCallback built on this
     * manager.
     */
    internal fun loadAdMob(unitId: String) {
        logTagFor(LogTags.OPEN_AD)

        logTagFor(LogTags.OPEN_AD)

        logVerbose("AdMob广告ID: $unitId")
        
        // Check if an AdMob load is already in progress
        logTagFor(LogTags.OPEN_AD)

        if (admobLoading) {
            logTagFor(LogTags.OPEN_AD)

            return
        }

        val context = appContext ?: run {
            logTagFor(LogTags.OPEN_AD)

            return
        }

        // Mark as loading
        admobLoading = true
        logTagFor(LogTags.OPEN_AD)

        logVerbose("开始独立加载AdMob开屏广告: $unitId")

        // The same default AdRequest, with no extra targeting, is used for every unit.
        val adRequest = AdRequest.Builder().build()
        
        AppOpenAd.load(
            context,
            unitId,
            adRequest,
            AppOpenLoadCallback(this)
        )
    }

    /**
     * Same guards as loadAdMob, with appLovinLoading as the flag; the MaxAppOpenAd instance is
     * kept in appLovinAd across loads.
     */
    internal fun loadAppLovin(unitId: String) {
        logTagFor(LogTags.OPEN_AD)

        logTagFor(LogTags.OPEN_AD)

        logVerbose("AppLovin广告ID: $unitId")
        
        // Check if an AppLovin load is already in progress
        logTagFor(LogTags.OPEN_AD)

        if (appLovinLoading) {
            logTagFor(LogTags.OPEN_AD)

            return
        }

        val context = appContext ?: run {
            logTagFor(LogTags.OPEN_AD)

            return
        }

        // Mark as loading
        appLovinLoading = true
        logTagFor(LogTags.OPEN_AD)

        logVerbose("开始独立加载AppLovin开屏广告: $unitId")

        // 创建新的AppLovin广告实例
        if (appLovinAd == null || appLovinAd?.adUnitId != unitId) {
            // An existing instance is reused only if its adUnitId equals unitId; otherwise the old
            // one is destroyed before its replacement is created.
            appLovinAd?.destroy()
            appLovinAd = MaxAppOpenAd(unitId, context)

        }
        
        // The load listener is set again on each load because showAd installs its own listener
        // before showing.
        appLovinAd?.setListener(AdLifecycleListener(this,2))
        appLovinAd?.loadAd()
    }
    
    /**
     * Moves configIndex forward by one and loads that entry, unless the 3000 ms budget is spent or
     * the list is used up; either of those ends the attempt with recordFailure and
     * callback.onAdFailed.
     */
    internal fun tryNextConfig() {
        // 计算当前总耗时
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - loadStartTime
        
        // 检查是否超过最大允许时间(3秒)
        if (elapsedTime > MAX_TOTAL_LOAD_TIME) {
            // For example, a load started at T that fails at T + 3200 ms stops here even if more
            // configs remain.
            logTagFor(LogTags.OPEN_AD)

            retryCount = 0
            retrying = false
            
            // 记录失败
            recordFailure()
            
            callback?.onAdFailed()
            return
        }
        
        // 尝试下一个配置
        val openConfigs = configsByType.values.firstOrNull() ?: emptyList()
        // With two configs and configIndex 0, the index moves to 1 and the second entry loads; at
        // index 1, the test 1 < 1 is false, so the attempt ends.
        if (configIndex < openConfigs.size - 1) {
            configIndex++
            retryCount = 0
            retrying = false
            
            logTagFor(LogTags.OPEN_AD)

            logVerbose("尝试下一个开屏广告, 索引: $configIndex, 总耗时: ${elapsedTime}ms")
            val config = openConfigs[configIndex]
            logTagFor(LogTags.OPEN_AD)

            logVerbose("加载下一个开屏广告: 类型=${config.adType}, ID=${config.unitId}")
            
            // Same dispatch rule as tryLoad: a null adType also goes to AppLovin, and a null
            // unitId is passed as an empty string.
            when (config.adType?.lowercase()) {
                "admob" -> loadAdMob(config.unitId ?: "")
                else -> loadAppLovin(config.unitId ?: "")
            }
        } else {
            logTagFor(LogTags.OPEN_AD)

            logVerbose("所有开屏广告都尝试失败，结束广告加载, 总耗时: ${elapsedTime}ms")
            retryCount = 0
            retrying = false
            
            // 记录失败
            recordFailure()
            
            callback?.onAdFailed()
        }
    }
    
    /**
     * Decides what follows a failed network load: stop on timeout, stop on lockout, retry the same
     * config, or move on through tryNextConfig. Each stopping path clears retryCount and retrying.
     */
    internal fun onLoadFailed() {
        // 计算当前总耗时
        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - loadStartTime
        
        logTagFor(LogTags.OPEN_AD)
        logVerbose("处理开屏广告加载失败, 当前重试次数: $retryCount, 总耗时: ${elapsedTime}ms")
        
        // 检查是否超过最大允许时间(3秒)
        if (elapsedTime > MAX_TOTAL_LOAD_TIME) {
            logTagFor(LogTags.OPEN_AD)
            retryCount = 0
            retrying = false
            
            // 记录失败
            recordFailure()
            
            callback?.onAdFailed()
            return
        }

        // A failed attempt counts once toward consecutiveFailures, when it ends. The third one
        // sets loadDisabled, and only the day-change branch in tryLoad clears it again.
        // 检查是否应该继续加载
        if (loadDisabled) {
            // The lockout path reports failure without calling recordFailure, so
            // consecutiveFailures does not rise again.
            logTagFor(LogTags.OPEN_AD)
            retryCount = 0
            retrying = false
            callback?.onAdFailed()
            return
        }
        
        if (retryCount < MAX_RETRY_COUNT) {
            // retrying marks a scheduled retry: the first failure launches RetryLoadTask, and a
            // failure while retrying leaves this config for the next one.
            if (!retrying) {
                retryCount++
                retrying = true
                logTagFor(LogTags.OPEN_AD)

                logVerbose("开始重试加载开屏广告, 第 $retryCount 次重试")

                CoroutineScope(Dispatchers.Main).launch {
                    RetryLoadTask(this@AppOpenAdManager).run()
                }
            } else {
                logTagFor(LogTags.OPEN_AD)
               retryCount = 0
                retrying = false
                tryNextConfig()
            }
        } else {
            // 重试次数用尽，尝试下一个配置
            retryCount = 0
            tryNextConfig()
        }
    }

    /**
     * The first show time is written only while it reads 0. apply updates the in-memory preference
     * values at once, so canShowAd sees the new last show time and count right away.
     */
    fun recordShown() {
        val currentTime = System.currentTimeMillis()
        
        // 设置首次展示时间（如果尚未设置）
        val firstShowTime = prefs?.getLong("open_first_show_time_open", 0L) ?: 0L
        if (firstShowTime == 0L) {
            prefs?.edit()?.putLong("open_first_show_time_open", currentTime)?.apply()
        }
        
        // 记录最后展示时间
            prefs?.edit()?.putLong("open_last_show_time_open", currentTime)?.apply()
        
        // 重置日计数器（如果是新的一天）
        resetDailyCountIfNeeded()
        
        // 增加当日展示次数计数
            val dailyCount = prefs?.getInt("open_daily_count_open", 0) ?: 0
            // The count is read after resetDailyCountIfNeeded, so the first show of a new day
            // stores 1 rather than the previous day's total plus one.
            prefs?.edit()?.putInt("open_daily_count_open", dailyCount + 1)?.apply()
            logTagFor(LogTags.OPEN_AD)
            logVerbose("记录开屏广告展示，今日展示次数: ${dailyCount + 1}")
    }
    
    // 重置广告状态
    fun reset() {
        // Clears only these two status flags; loaded ads, loading flags and counters keep their
        // values.
        adShowing = false
        adLoading = false
        logTagFor(LogTags.OPEN_AD)
    }

    /**
     * Unlike dayKey, this day key is stored in preferences, so the show count resets per calendar
     * day across restarts. With prefs null, the stored day reads as 0 and nothing is written.
     */
    internal fun resetDailyCountIfNeeded() {
        val currentDayKey = dateFormat.format(Date()).hashCode()
        
        // 如果上次重置的日期不同，重置每日计数器
        val lastResetDay = prefs?.getInt("open_last_count_reset_day_open", 0) ?: 0
        if (lastResetDay != currentDayKey) {
            prefs?.edit()?.putInt("open_daily_count_open", 0) ?.apply()
            prefs?.edit() ?.putInt("open_last_count_reset_day_open", currentDayKey)?.apply()
            logTagFor(LogTags.OPEN_AD)
        }
    }
    
    /**
     * 判断是否需要重新加载广告
     * @return 是否需要重新加载
     */
    internal fun needsReload(): Boolean {
        // Returns true when nothing has been preloaded. For example, a lastLoadTime 2 minutes ago
        // gives false and one 6 minutes ago gives true; anything within 30 seconds also gives
        // false.
        val currentTime = System.currentTimeMillis()
        
        // 如果没有预加载过，则需要加载
        if (!adPreloaded) {
            logTagFor(LogTags.OPEN_AD)
            return true
        }
        
        // 如果预加载时间太短（30秒内），不需要重新加载
        val timeSinceLoad = currentTime - lastLoadTime
        if (timeSinceLoad < 30_000L) {
            logTagFor(LogTags.OPEN_AD)
            return false
        }
        
        // 如果预加载时间超过5分钟，需要重新加载
        if (timeSinceLoad > AD_PRELOAD_EXPIRY) {
            logTagFor(LogTags.OPEN_AD)
            return true
        }
        
        // 默认不需要重新加载
        logTagFor(LogTags.OPEN_AD)
        return false
    }
    
    /**
     * 预加载开屏广告
     */
    suspend fun preload() {
        // Returns without loading until init has finished. It also skips the load when a fresh
        // preload exists, when an AdMob load or a retry is pending, or when canShowAd refuses.
        if (!initialized) {
            logTagFor(LogTags.OPEN_AD)
            return
        }
        
        try {
            // 检查是否已预加载且未过期
            if (adPreloaded && !needsReload()) {
                logTagFor(LogTags.OPEN_AD)
                return
            }
            
            // 如果正在加载，则跳过
            if (admobLoading || retrying) {
                logTagFor(LogTags.OPEN_AD)
                return
            }
            
            // 检查是否可以显示广告
            if (!canShowAd()) {
                logTagFor(LogTags.OPEN_AD)
                return
            }
            
            // 尝试加载广告
            logTagFor(LogTags.OPEN_AD)
            // tryLoad repeats canShowAd and adds its own load limits; any exception from these
            // steps is logged here instead of reaching the caller.
            tryLoad()
        } catch (e: Exception) {
            logTagFor(LogTags.OPEN_AD)
            logError("预加载开屏广告时发生错误", e)
        }
    }
    
    /**
     * 记录加载失败
     */
    internal fun recordFailure() {
        // Besides the streak, this stamps lastFailTime, which starts the 60,000 ms cooldown that
        // tryLoad checks.
        consecutiveFailures++
        lastFailTime = System.currentTimeMillis()
        logTagFor(LogTags.OPEN_AD)
        logVerbose("记录广告加载失败，连续失败次数: $consecutiveFailures")
        
        // 如果连续失败次数达到阈值，禁用后续加载
        if (consecutiveFailures >= 3) {
            loadDisabled = true
            logTagFor(LogTags.OPEN_AD)
        }
    }
    
    /**
     * 重新加载配置并预加载广告
     */
    suspend fun reloadConfigs() {
        // If init has finished, loadConfigs keeps configIndex and admobLoading as they are.
        // Preloading follows only when adPreloaded is false, and preload still returns early if
        // init has not run.
        logTagFor(LogTags.OPEN_AD)
        // 重新加载配置
        loadConfigs()
        
        // 如果已经预加载，则不需要重新预加载
        if (adPreloaded) {
            return
        }
        
        // 尝试预加载
        logTagFor(LogTags.OPEN_AD)
        preload()
    }
}
