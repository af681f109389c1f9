package app.ads4

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import app.ads.load.adDetailsQuery
import app.log.logVerbose
import app.log.logw
import app.download.UserRepository
import app.download.UserStorageManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.enums.InterstitialPosition
import com.cloud.sophon.android.models.enums.VipType
import com.cloud.sophon.android.models.results.AdDetailsItemDatabase
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Process-wide singleton that loads interstitials from AdMob or AppLovin in per-position priority
 * order, applying daily, cooldown and failure limits before each load.
 */
class InterstitialAdLoadManager internal constructor() {

    internal var prefs: SharedPreferences? = null

    internal var adMobInterstitial: InterstitialAd? = null
    internal var appLovinInterstitial: MaxInterstitialAd? = null
    internal var adMobLoading = false
    internal var appLovinLoading = false
    internal var preloaded = false
    internal var lastLoadTime = 0L
    /**
     * Five minutes (300000 ms). A cached ad older than this counts as expired in isCacheExpired.
     */
    private val cacheExpireTime = 5 * 60 * 1000L
    /**
     * Thirty seconds. A cached ad younger than this is always reused, whatever the other checks
     * say.
     */
    private val minLoadInterval = 30 * 1000L

    internal var appContext: Context? = null

    internal var positionConfigs: Map<String, List<AdDetailsItemDatabase>> = emptyMap()
    internal var initialized = false

    internal var retryCount = 0
    // Zero means a failed load never retries the same ad and moves on to the next one
    private val maxRetryCount = 0
    internal var retrying = false
    internal var loadStartTime = 0L
    /**
     * Ten-second budget for one load run, measured from loadStartTime, across all configs of a
     * position.
     */
    private val maxLoadDuration = 10000L

    /**
     * These load counters live only in memory, so they start again from zero when the process
     * restarts.
     */
    internal var dailyLoadCount = 0
    private val maxDailyLoadCount = 10
    internal var lastResetDay = 0
    internal var lastFailTime = 0L
    /**
     * After any recorded failure, canLoadAd refuses loads for one minute.
     */
    private val failCooldown = 60 * 1000L
    internal var consecutiveFailures = 0
    private val maxConsecutiveFailures = 3
    internal var loadDisabled = false
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    internal var hasAdMobAd = false
    internal var hasAppLovinAd = false

    /**
     * Index into the priority-sorted config list of the position being loaded. 0 is the highest
     * priority.
     */
    internal var adIndex = 0

    internal var callback: SignUpUiState? = null

    internal var userExiting = false

    fun updatePositionStates() {
        try {
            val positionsStatus = mutableMapOf<String, Boolean>()

            // loadConfigs keeps only configs with positionEnabled == 1, so every loaded position
            // reports true here. Positions without configs are absent from the map.
            positionConfigs.forEach { (positionName, configs) ->
                val positionEnabled = configs.isNotEmpty() &&
                    configs.any { it.positionEnabled == 1L }
                positionsStatus[positionName] = positionEnabled
                "位置 $positionName 启用状态: $positionEnabled".logVerbose()
            }

            InterstitialPosition.updatePositionsEnabled(positionsStatus)

            InterstitialPosition.entries.forEach { position ->
                "枚举 ${position.name} (${position.positionName}) 启用状态: ${position.enabled}".logVerbose()
            }
        } catch (e: Exception) {
            "更新InterstitialPosition状态失败: ${e.message}".logw()
        }
    }

    companion object {
        @Volatile
        internal var instance: InterstitialAdLoadManager? = null

        fun getInstance(): InterstitialAdLoadManager =
            instance ?: synchronized(this) {
                instance ?: InterstitialAdLoadManager().also { instance = it }
            }
    }

internal suspend fun loadConfigs() {
        try {
            val configs = withContext(Dispatchers.IO) {
                adDetailsQuery()
            }

            // Configs missing a unit id, ad type or position name are dropped here, which makes
            // the `!!` in groupBy safe.
            val allConfigs = configs.filter {
                it.scene == BusinessConfigAdsType.INTERSTITIAL.type &&
                it.sceneEnabled == 1L &&
                it.unitId != null &&
                it.adType != null &&
                it.positionName != null &&
                it.positionEnabled == 1L
            }

            val grouped = allConfigs.groupBy { it.positionName!! }
            positionConfigs = grouped
            // Highest priority first, with a null priority counting as 0. The sort is stable, so
            // configs with equal priority keep their query order.
            positionConfigs = grouped.mapValues { (_, configs) ->
                configs.sortedByDescending { it.priority ?: 0 }
            }

            "已加载插屏广告配置: ${allConfigs.size} 个配置, ${positionConfigs.size} 个位置".logVerbose()

            updatePositionStates()

            // Indexes into the old lists are meaningless after a reload, so loading restarts from
            // the top config.
            adIndex = 0
            adMobLoading = false
        } catch (e: Exception) {
            "获取插屏广告配置失败: ${e.message}".logw()
        }
    }

    fun setCallback(callback: SignUpUiState?) {
        "设置插屏广告回调: ${callback != null}".logVerbose()
        this.callback = callback
        "插屏广告回调设置完成: ${this.callback != null}".logVerbose()
    }

    suspend fun init(context: Context) {
        if (initialized) {
            "InterstitialAdLoadManager2 已经初始化过了".logVerbose()
            return
        }

        "开始全局初始化 InterstitialAdLoadManager2".logVerbose()
        // The application context is stored instead of the caller's context so an Activity is not
        // held by this singleton.
        appContext = context.applicationContext

        if (prefs == null) {
            prefs = context.getSharedPreferences("interstitial_ad_prefs", Context.MODE_PRIVATE)
        }

        // loadConfigs catches its own errors, so init still completes and marks itself initialized
        // even if the query failed. Positions are then empty.
        loadConfigs()

        initialized = true

        "InterstitialAdLoadManager2 全局初始化完成".logVerbose()
    }

    fun isAdReady(): Boolean {
        if (!preloaded) {
            "广告未预加载".logVerbose()
            return false
        }

        // This uses the first position in the map's insertion order (groupBy keeps first-seen
        // order), not a specific position.
        val configs = positionConfigs.values.firstOrNull() ?: emptyList()

        if (configs.isEmpty()) {
            "没有插屏广告配置".logVerbose()
            return false
        }

        if (adIndex >= configs.size) {
            "当前广告索引超出范围，重置为0".logVerbose()
            adIndex = 0
        }

        val currentPosition = configs[adIndex]

        // The type match ignores case. Any type other than "admob" is treated as AppLovin, and
        // only AdMob ads also have to pass the expiry check.
        if ((currentPosition.adType ?: "").lowercase() == "admob") {
            val hasAd = hasAdMobAd
            val notExpired = !isCacheExpired()
            "AdMob广告检查 - 有实例: $hasAd, 有效: $notExpired".logVerbose()
            return hasAd && notExpired
        }

        val hasAd = hasAppLovinAd
        "AppLovin广告检查 - 有实例: $hasAd".logVerbose()
        return hasAd
    }

    fun show(activity: Activity, onAdDismissed: () -> Unit) {
        "尝试展示插屏广告".logVerbose()

        // If both instances exist, AdMob wins. Every branch ends by calling onAdDismissed once, so
        // the caller's flow continues even when nothing is shown.
        when {
            adMobInterstitial != null -> {
                "展示AdMob插屏广告".logVerbose()
                adMobInterstitial?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // An AdMob interstitial can be shown only once, so the instance is dropped
                        // after dismissal.
                        adMobInterstitial = null
                        onAdDismissed()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        resetState()
                        adMobInterstitial = null
                        onAdDismissed()
                    }
                }
                adMobInterstitial?.show(activity)
            }
            appLovinInterstitial?.isReady == true -> {
                "展示AppLovin插屏广告".logVerbose()
                // This replaces the listener installed in loadAppLovin, so for this show only
                // these handlers run, and dismissal goes to the onAdDismissed lambda.
                appLovinInterstitial?.setListener(object : MaxAdListener {
                    override fun onAdDisplayed(ad: MaxAd) {
                        callback?.onAdShowed()
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        appLovinInterstitial = null
                        onAdDismissed()
                    }

                    override fun onAdClicked(ad: MaxAd) {
                        callback?.onAdClicked()
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        resetState()
                        appLovinInterstitial = null
                        onAdDismissed()
                    }

                    override fun onAdLoaded(ad: MaxAd) {
                        callback?.onAdLoaded()
                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        resetState()
                        appLovinInterstitial = null
                        onAdDismissed()
                    }
                })
                try {
                    appLovinInterstitial?.showAd()
                } catch (e: Exception) {
                    "展示AppLovin广告时发生错误".logw(e)
                    resetState()
                    appLovinInterstitial = null
                    onAdDismissed()
                }
            }
            else -> {
                "没有可用的插屏广告，直接回调 onAdDismissed".logVerbose()
                onAdDismissed()
            }
        }
    }

    /**
     * Only the availability flags are cleared. show() chooses by instance, while isAdReady and
     * isCacheExpired go by these flags.
     */
    internal fun resetState() {
        hasAdMobAd = false
        hasAppLovinAd = false
        "重置广告实例状态".logVerbose()
    }

    /**
     * The checks run in order: never preloaded, then no instance, then the 30 s reuse window, then
     * the 5 min expiry. For example, a load 2 min ago is still valid and one 6 min ago is expired.
     */
    fun isCacheExpired(): Boolean {
        val currentTime = System.currentTimeMillis()

        if (!preloaded) {
            "从未预加载过插屏广告，需要加载".logVerbose()
            return true
        }

        if (!hasAdMobAd && !hasAppLovinAd) {
            "没有可用的广告实例，需要重新加载".logVerbose()
            return true
        }

        val timeSinceLastLoad = currentTime - lastLoadTime

        if (timeSinceLastLoad < minLoadInterval) {
            "距离上次插屏广告加载时间太短，使用缓存广告".logVerbose()
            return false
        }

        if (timeSinceLastLoad > cacheExpireTime) {
            "插屏广告已过期，需要重新加载".logVerbose()
            return true
        }

        "插屏广告仍在有效期内且实例有效，使用缓存广告".logVerbose()
        return false
    }

    internal fun canLoadAd(): Boolean {
        // The daily counters are keyed by the hash of today's date string
        val currentDay = dateFormat.format(Date()).hashCode()
        // The day rollover also clears loadDisabled. After three consecutive failures, loading
        // therefore stays off until the date string changes.
        if (lastResetDay != currentDay) {
            dailyLoadCount = 0
            lastResetDay = currentDay
            consecutiveFailures = 0
            loadDisabled = false
            "重置每日广告加载计数".logVerbose()
        }

        if (loadDisabled) {
            "广告加载已被禁用（连续失败次数过多）".logVerbose()
            return false
        }

        if (dailyLoadCount >= maxDailyLoadCount) {
            "已达到每日最大加载次数: $dailyLoadCount/$maxDailyLoadCount".logVerbose()
            return false
        }

        val currentTime = System.currentTimeMillis()
        // A lastFailTime of 0 means no failure has been recorded yet, so no cooldown applies.
        if (lastFailTime > 0 && currentTime - lastFailTime < failCooldown) {
            "广告加载失败冷却中，剩余时间: ${failCooldown - (currentTime - lastFailTime)}ms".logVerbose()
            return false
        }

        "广告加载条件满足，当前每日加载次数: $dailyLoadCount".logVerbose()
        return true
    }

    internal fun recordFailure() {
        consecutiveFailures++
        lastFailTime = System.currentTimeMillis()

        "记录广告加载失败，连续失败次数: $consecutiveFailures".logVerbose()

        // Three failures in a row disable loading. A successful load resets consecutiveFailures in
        // the load callbacks.
        if (consecutiveFailures >= maxConsecutiveFailures) {
            loadDisabled = true
            "连续失败次数过多，禁用广告加载".logVerbose()
        }
    }

    suspend fun preload(position: InterstitialPosition) {
        if (!initialized) {
            "InterstitialAdLoadManager2 未初始化，无法预加载广告".logVerbose()
            return
        }

        try {
            val configs = positionConfigs[position.positionName]

            if (configs.isNullOrEmpty()) {
                "位置 ${position.positionName} 没有可用的广告配置".logVerbose()
                return
            }

            // The check order matters: cheap in-memory checks come first, and checkShowConditions,
            // which reads user data on IO, runs last.
            if (preloaded && !isCacheExpired()) {
                "插屏广告已经预加载过且仍在有效期内，跳过重复预加载".logVerbose()
                return
            }

            if (adMobLoading || retrying) {
                "插屏广告正在加载中，跳过重复预加载".logVerbose()
                return
            }

            if (!checkShowConditions()) {
                "插屏广告展示条件不满足，跳过预加载".logVerbose()
                return
            }

            "开始预加载位置 ${position.positionName} 的插屏广告".logVerbose()

            loadAd(position)

        } catch (e: Exception) {
            "预加载插屏广告时发生错误".logw(e)
        }
    }

    suspend fun checkShowConditions(): Boolean {
        // User data is reloaded on IO first so that cachedUser reflects the latest stored state
        // before the VIP check.
        withContext(Dispatchers.IO) {
            UserStorageManager.loadUserStorageEntity()
        }
        val currentUser = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)

        // A null vipType counts as non-VIP. Every type other than REGULAR suppresses
        // interstitials.
        val isVip = currentUser?.vipType != null && currentUser.vipType != VipType.REGULAR
        if (isVip) {
            "VIP用户不展示插屏广告".logVerbose()
            return false
        }

        val configs = positionConfigs.values.firstOrNull() ?: emptyList()
        if (configs.isEmpty()) {
            "没有可用的插屏广告配置".logVerbose()
            return false
        }

        val enabledConfig = configs.firstOrNull { it.positionEnabled == 1L }
        if (enabledConfig == null) {
            "所有插屏广告都未启用".logVerbose()
            return false
        }

        val lastShowTime = prefs?.getLong("last_show_time_interstitial", 0) ?: 0
        val currentTime = System.currentTimeMillis()

        val config = configs.firstOrNull()
        // A null interval means 0, i.e. no spacing. Example: with a 3-minute interval and a show
        // 100 s ago, 80000 ms remain, logged as 1分20秒.
        val intervalMinutes = config?.interval_minutes ?: 0L
        val intervalMillis = intervalMinutes * 60 * 1000

        if (lastShowTime > 0) {
            val timeSinceLastDisplay = currentTime - lastShowTime
            if (timeSinceLastDisplay < intervalMillis) {
                val remaining = intervalMillis - timeSinceLastDisplay
                val minutes = remaining / 60000
                val seconds = (remaining % 60000) / 1000
                "插屏广告时间间隔限制，距离上次展示: ${timeSinceLastDisplay/1000}秒，还需等待: ${minutes}分${seconds}秒".logVerbose()
                return false
            }
        }

        val dailyCount = prefs?.getInt("daily_count_interstitial", 0) ?: 0
        // A null max_daily_show leaves the daily count uncapped.
        val maxDaily = configs.firstOrNull()?.max_daily_show ?: Int.MAX_VALUE.toLong()
        if (dailyCount >= maxDaily) {
            "插屏广告已达到每日最大展示次数: $dailyCount/$maxDaily".logVerbose()
            return false
        }

        "插屏广告展示条件满足".logVerbose()
        return true
    }

    fun loadAd(position: InterstitialPosition) {
        if (!canLoadAd()) {
            "广告加载条件不满足，直接调用失败回调".logVerbose()
            "当前回调对象: ${callback != null}".logVerbose()
            // Failure callbacks are posted to the main thread so that UI callers can react
            // directly.
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onAdFailedToLoad()
            }
            return
        }

        if (loadDisabled) {
            "广告加载已被禁用，直接调用失败回调".logVerbose()
            "当前回调对象: ${callback != null}".logVerbose()
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onAdFailedToLoad()
            }
            return
        }

        // The count is taken before the config lookup, so an attempt with no configs still uses
        // one of the 10 daily loads.
        dailyLoadCount++
        "记录广告加载尝试，当前每日加载次数: $dailyLoadCount".logVerbose()

        lastLoadTime = System.currentTimeMillis()
        loadStartTime = System.currentTimeMillis()
        adIndex = 0
        retryCount = 0
        retrying = false

        val configs = positionConfigs[position.positionName] ?: emptyList()

        if (configs.isEmpty()) {
            "没有可用的插屏广告配置".logVerbose()
            recordFailure()
            "当前回调对象: ${callback != null}".logVerbose()
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onAdFailedToLoad()
            }
            return
        }

        val firstAd = configs[adIndex]
        "开始按需加载插屏广告: 类型=${firstAd.adType}, ID=${firstAd.unitId}, 用户退出模式=$userExiting".logVerbose()

        // A null unit id is passed on as an empty string.
        when (firstAd.adType?.lowercase()) {
            "admob" -> loadAdMob(firstAd.unitId ?: "")
            else -> loadAppLovin(firstAd.unitId ?: "")
        }

        CoroutineScope(Dispatchers.Main).launch {
            delay(5000)
            if (adMobLoading || retrying || appLovinLoading) {
                "广告加载超时，这是预期行为，静默处理".logVerbose()
            }
        }
    }

    internal fun loadAdMob(unitId: String) {
        if (adMobLoading) {
            "AdMob插屏广告正在加载中，跳过重复加载".logVerbose()
            return
        }

        if (appContext == null) {
            "应用上下文为空，无法加载AdMob广告".logVerbose()
            return
        }

        adMobLoading = true

        "开始独立加载AdMob插屏广告: $unitId".logVerbose()

        val adRequest = AdRequest.Builder().build()

        // `!!` holds because appContext was checked just above.
        InterstitialAd.load(appContext!!, unitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                adMobInterstitial = ad
                preloaded = true
                hasAdMobAd = true
                // Only one network's ad is marked available at a time, matching the single-type
                // check in isAdReady.
                hasAppLovinAd = false
                consecutiveFailures = 0
                adMobLoading = false
                retrying = false
                lastLoadTime = System.currentTimeMillis()
                updatePositionStates()
                "✅ 插屏广告独立加载成功".logVerbose()
                callback?.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                "❌ 插屏广告独立加载失败: ${error.message}".logVerbose()
                hasAdMobAd = false
                adMobLoading = false
                recordFailure()
                adMobInterstitial = null
                callback?.onAdFailedToLoad()
            }
        })
    }

    internal fun loadAppLovin(unitId: String) {
        if (appLovinLoading) {
            "AppLovin插屏广告正在加载中，跳过重复加载".logVerbose()
            return
        }

        if (appContext == null) {
            "应用上下文为空，无法加载AppLovin广告".logVerbose()
            return
        }

        appLovinLoading = true

        "开始独立加载AppLovin插屏广告: $unitId".logVerbose()

        if (appLovinInterstitial == null) {
            appLovinInterstitial = MaxInterstitialAd(unitId, appContext!!)
        }

        appLovinInterstitial?.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                preloaded = true
                hasAdMobAd = false
                hasAppLovinAd = true
                consecutiveFailures = 0
                appLovinLoading = false
                lastLoadTime = System.currentTimeMillis()
                updatePositionStates()
                "✅ 插屏广告独立加载成功".logVerbose()
                callback?.onAdLoaded()
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                "❌ 插屏广告独立加载失败: ${error.message}".logVerbose()
                hasAppLovinAd = false
                appLovinLoading = false
                recordFailure()
                // Dropping the instance on failure makes the next load create a fresh
                // MaxInterstitialAd.
                appLovinInterstitial = null
                callback?.onAdFailedToLoad()
            }

            override fun onAdClicked(ad: MaxAd) {
                callback?.onAdClicked()
            }

            override fun onAdDisplayed(ad: MaxAd) {
                callback?.onAdShowed()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                "❌ 插屏广告独立加载失败: ${error.message}".logVerbose()
                hasAdMobAd = false
                appLovinInterstitial = null
                callback?.onAdDismissed()
            }

            override fun onAdHidden(ad: MaxAd) {
                appLovinInterstitial = null
                callback?.onAdDismissed()
            }
        })

        appLovinInterstitial?.loadAd()
    }

    internal fun tryNextAd(position: InterstitialPosition) {
        val currentTime = System.currentTimeMillis()
        val totalLoadDuration = currentTime - loadStartTime

        // Once the run exceeds the budget, no further config is tried. The failure is recorded and
        // reported once.
        if (totalLoadDuration > maxLoadDuration) {
            "插屏广告加载总体超时，停止重试".logVerbose()
            retryCount = 0
            retrying = false
            recordFailure()
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onAdFailedToLoad()
            }
            return
        }

        val configs = positionConfigs[position.positionName] ?: emptyList()

        // The method steps down the priority list. With 3 configs, a failure moves from index 0 to
        // 1 to 2, and a failure at index 2 ends the run with onAdFailedToLoad.
        if (adIndex < configs.size - 1) {
            adIndex++
            retryCount = 0
            retrying = false

            "尝试下一个插屏广告, 位置: ${position.positionName}, 索引: $adIndex, 总耗时: ${totalLoadDuration}ms".logVerbose()

            val nextAd = configs[adIndex]
            "加载下一个插屏广告: 类型=${nextAd.adType}, ID=${nextAd.unitId}".logVerbose()

            when (nextAd.adType?.lowercase()) {
                "admob" -> loadAdMob(nextAd.unitId ?: "")
                else -> loadAppLovin(nextAd.unitId ?: "")
            }
        } else {
            "位置 ${position.positionName} 的所有插屏广告都尝试失败，结束广告加载, 总耗时: ${totalLoadDuration}ms".logVerbose()
            retryCount = 0
            retrying = false
            recordFailure()
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onAdFailedToLoad()
            }
        }
    }

    fun handleLoadFailure(position: InterstitialPosition) {
        val currentTime = System.currentTimeMillis()
        val totalLoadDuration = currentTime - loadStartTime

        "处理插屏广告加载失败, 位置: ${position.positionName}, 当前重试次数: ${retryCount}, 总耗时: ${totalLoadDuration}ms".logVerbose()

        // 10000 ms is the same budget as maxLoadDuration, counted from loadStartTime set in
        // loadAd.
        if (totalLoadDuration > 10000) {
            "插屏广告加载总体超时，停止重试".logVerbose()
            retryCount = 0
            retrying = false
            recordFailure()
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onAdFailedToLoad()
            }
            return
        }

        recordFailure()
        if (loadDisabled) {
            "连续失败次数过多，禁用广告加载，立即调用失败回调".logVerbose()
            retryCount = 0
            retrying = false
            CoroutineScope(Dispatchers.Main).launch {
                callback?.onAdFailedToLoad()
            }
            return
        }

        // Whether the delayed path runs depends on maxRetryCount. At 0, every failure takes the
        // last branch and moves straight to the next config.
        if (retryCount < maxRetryCount) {
            if (!retrying && retryCount < maxRetryCount) {
                retryCount++
                retrying = true

                "开始重试加载插屏广告, 位置: ${position.positionName}, 第 $retryCount 次重试".logVerbose()

                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    retrying = false
                    tryNextAd(position)
                }
            } else {
                "重试次数已达上限或正在重试中，尝试下一个插屏广告".logVerbose()
                retryCount = 0
                retrying = false
                tryNextAd(position)
            }
        } else {
            retryCount = 0
            tryNextAd(position)
        }
    }

    /**
     * Nothing is displayed here. The method sets the exit mode, checks the limits and starts a
     * load for PAYMENT_EXIT, and the outcome reaches the caller through callback.
     */
    suspend fun showAd() {
        userExiting = true

        "用户退出模式，开始检查广告条件".logVerbose()

        if (!checkShowConditions()) {
            "插屏广告展示条件不满足，立即返回".logVerbose()
            withContext(Dispatchers.Main) {
                callback?.onAdFailedToLoad()
            }
            return
        }

        if (loadDisabled) {
            "广告加载已被禁用，立即返回".logVerbose()
            withContext(Dispatchers.Main) {
                callback?.onAdFailedToLoad()
            }
            return
        }

        if (canLoadAd()) {
            "用户退出，开始加载插屏广告".logVerbose()
            loadAd(InterstitialPosition.PAYMENT_EXIT)
        } else {
            "广告加载条件不满足，立即返回".logVerbose()
            withContext(Dispatchers.Main) {
                callback?.onAdFailedToLoad()
            }
        }

    }

    fun onLoadFailed() {
        "插屏广告加载失败, isAdmobLoading: $adMobLoading".logVerbose()

        hasAdMobAd = false

        handleLoadFailure(InterstitialPosition.PAYMENT_EXIT)
    }

    fun onAdClosed() {
        "插屏广告已关闭".logVerbose()
        callback?.onAdDismissed()
    }

    fun onAdShown() {
        "插屏广告展示成功".logVerbose()

        val currentTime = System.currentTimeMillis()
        val firstShowTime = prefs?.getLong("first_show_time_interstitial", 0) ?: 0

        if (firstShowTime == 0L) {
            // The first-show time is written only once, while the key is still 0.
            prefs?.edit()?.putLong("first_show_time_interstitial", currentTime)?.apply()
        }

        prefs?.edit()?.putLong("last_show_time_interstitial", currentTime)?.apply()

        val today = dateFormat.format(Date()).hashCode()
        val lastResetDay = prefs?.getInt("last_count_reset_day_interstitial", 0) ?: 0
        // The stored day hash is compared with today's. On a change, the persisted daily count
        // restarts at 0 before this show is added.
        if (lastResetDay != today) {
            prefs?.edit()?.putInt("daily_count_interstitial", 0)?.apply()
            prefs?.edit()?.putInt("last_count_reset_day_interstitial", today)?.apply()
            "重置插屏广告每日计数".logVerbose()
        }

        // apply() updates the in-memory preferences at once, so this read already sees a reset
        // made just above.
        val currentDailyCount = prefs?.getInt("daily_count_interstitial", 0) ?: 0
        val newDailyCount = currentDailyCount + 1
        prefs?.edit()?.putInt("daily_count_interstitial", newDailyCount)?.apply()

        "记录插屏广告展示，今日展示次数: $newDailyCount".logVerbose()

        callback?.onAdShowed()
    }

    fun reloadAfterShow(position: InterstitialPosition) {
        "广告消费后重新加载，位置: ${position.positionName}".logVerbose()

        val configs = positionConfigs[position.positionName]
        if (configs.isNullOrEmpty()) {
            "位置 ${position.positionName} 没有可用的广告配置".logVerbose()
            return
        }

        // These resets make isCacheExpired report true and make the load start at index 0. Unlike
        // preload, only canLoadAd's limits apply here, not the VIP, interval or daily show checks.
        preloaded = false
        lastLoadTime = 0L
        adIndex = 0
        adMobLoading = false
        retryCount = 0
        retrying = false

        resetState()

        if (!initialized) {
            "InterstitialAdLoadManager2 未初始化，无法预加载广告".logVerbose()
            return
        }

        try {
            val configs = positionConfigs[position.positionName]

            if (configs.isNullOrEmpty()) {
                "位置 ${position.positionName} 没有可用的广告配置".logVerbose()
                return
            }

            loadAd(position)

        } catch (e: Exception) {
            "预加载插屏广告时发生错误".logw(e)
        }
    }
}
