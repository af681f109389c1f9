/*
 * Handles AppLovin ad callbacks for two kinds of manager and also decides when per-user guide
 * screens may appear. Each callback branches on adType: 1 casts target to
 * InterstitialAdLoadManager, and any other value casts it to AppOpenAdManager. The callback then
 * updates that manager's loading, preload and failure state and forwards to its callback. The
 * guide methods cast the same target to SharedPreferences instead, so an instance only works with
 * the method family that matches what it was built with. Those methods read time stamps stored
 * under keys prefixed with the current user id and compare elapsed whole minutes against limits
 * from UserGuideRepository. When a show method returns true it also writes the current time, so
 * each call changes what the next call returns.
 */
package app.ads4

import android.content.SharedPreferences
import app.download.UserGuideRepository
import app.download.UserRepository
import app.download.UserStorageManager
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.log.LogTags
import app.state.AppContextHolder
import app.util.ModifierHelpers
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.InterstitialPosition
import com.cloud.sophon.android.models.enums.VipType
import java.util.concurrent.TimeUnit

/**
 * AppLovin 广告事件监听器实现
 * 负责处理广告生命周期事件并更新广告加载管理器的状态
 * adType 为 1 时 target 是插屏广告管理器，否则是开屏广告管理器；
 * 引导页判断方法使用 SharedPreferences 作为 target
 */
class AdLifecycleListener : MaxAdListener {
    /**
     * Chooses how every ad callback casts target: exactly 1 means interstitial manager, every
     * other value, including the no-arg default 0, means app-open manager.
     */
    val adType: Int

    /**
     * Untyped on purpose of sharing one listener class: holds an InterstitialAdLoadManager, an
     * AppOpenAdManager or a SharedPreferences depending on which methods the caller uses.
     */
    var target: Any? = null

    /**
     * Leaves target null, so the guide methods take their null-preferences branches and return -1
     * or false.
     */
    constructor() {
        adType = 0
    }

    constructor(target: Any?, adType: Int) {
        this.adType = adType
        this.target = target
    }

    companion object {
        @Volatile
        @get:JvmName("instanceValue") @set:JvmName("instanceValue")
        var instance: AdLifecycleListener? = null

        /**
         * Delegates to FileSaver and does not read or write the instance field declared above.
         */
        fun getInstance(): AdLifecycleListener = FileSaver.getAdLifecycleListener()

        /**
         * 获取当前用户ID
         * @return 当前用户的UID，如果未登录则返回"default_user"
         */
        @JvmStatic
        fun currentUserId(): String {
            // A null DTO or a null userId both fall back to "default_user", so every signed-out
            // session shares one set of guide keys.
            val currentUser = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            return currentUser?.userId ?: "default_user"
        }

        /**
         * 获取带用户ID前缀的SharedPreferences key
         * @param baseKey 基础key名称
         * @return 带用户ID前缀的完整key
         */
        @JvmStatic
        fun userScopedKey(baseKey: String): String {
            // For example, user "42" and base key "last_show_time" give "42_last_show_time", which
            // keeps each account's guide timers separate in one preferences file.
            return currentUserId() + "_" + baseKey
        }
    }

    /**
     * Clears the countdown start time and duration and marks the countdown inactive for the
     * current user; it leaves last_show_time alone, which is what getRemainingCountdownSeconds
     * reads.
     */
    fun resetCountdown() {
        val sp = target as SharedPreferences?
        if (sp != null) {
            val countdownStartTimeKey = userScopedKey("countdown_start_time")
            val countdownDurationKey = userScopedKey("countdown_duration")
            val countdownIsActiveKey = userScopedKey("countdown_is_active")

            val editor = sp.edit()
            editor.remove(countdownStartTimeKey)
            editor.remove(countdownDurationKey)
            // commit writes the removals and the flag synchronously before the method logs.
            editor.putBoolean(countdownIsActiveKey, false).commit()
            editor.apply()

            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("OldUserGuide: 重置用户${currentUserId()}的倒计时状态")
        }
    }

    /**
     * Returns -1 for "no countdown" in three cases: no preferences, a guide that was never shown,
     * or a countdown that has already run out.
     */
    fun getRemainingCountdownSeconds(): Int {
        val sp = target as SharedPreferences?
        var remainingSeconds = -1
        if (sp != null) {
            val currentTime = System.currentTimeMillis()
            val lastShowTime = sp.getLong(userScopedKey("last_show_time"), 0L)
            // With no guide config the length is 0, so any earlier show yields remaining minutes
            // of zero or less and the method returns -1.
            val delayMinutes = UserGuideRepository.getUserGuide()?.countdownMinutes ?: 0L

            if (lastShowTime == 0L) {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("OldUserGuide: 用户${currentUserId()}从未显示过，返回默认倒计时时间")
                return -1
            }

            // toMinutes truncates, so a show 90 seconds ago counts as 1 minute; with a 5-minute
            // countdown that leaves 4 minutes, returned as 240 seconds, and the result always
            // moves in whole-minute steps.
            val minutesFromLastShow = TimeUnit.MILLISECONDS.toMinutes(currentTime - lastShowTime)
            val remainingMinutes = delayMinutes - minutesFromLastShow

            if (remainingMinutes <= 0) {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("OldUserGuide: 用户${currentUserId()}时间已到，返回默认倒计时时间")
            } else {
                remainingSeconds = (remainingMinutes * 60).toInt()
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("OldUserGuide: 用户${currentUserId()}剩余时间: ${remainingSeconds}秒")
            }
        }
        return remainingSeconds
    }

    /**
     * 判断是否应该显示老用户推广页面
     * @return 是否显示老用户推广页面
     */
    fun shouldShowOldUserGuide(): Boolean {
        // Decides whether the old-user guide may show now and, on true, stamps the current time as
        // the last show for this user.
        val sp = target as SharedPreferences?
        return if (sp != null) {
            val firstVisitKey = userScopedKey("first_visit")
            val lastShowTimeKey = userScopedKey("last_show_time")
            val newUserGuideCloseTimeKey = userScopedKey("new_user_guide_close_time")

            val isFirstVisit = !sp.getBoolean(firstVisitKey, false)
            val lastShowTime = sp.getLong(lastShowTimeKey, 0L)
            val newUserGuideCloseTime = sp.getLong(newUserGuideCloseTimeKey, 0L)
            val currentTime = System.currentTimeMillis()

            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("OldUserGuide: 用户${currentUserId()}: isFirstVisit=$isFirstVisit, lastShowTime=$lastShowTime, newUserGuideCloseTime=$newUserGuideCloseTime")

            // The feature counts as disabled only when a guide config exists with enabled false; a
            // missing config leaves it enabled.
            val disableTracking = UserGuideRepository.getUserGuide()?.let { guide ->
                !guide.enabled
            } ?: false
            // Without config the first show waits 480 minutes after the new-user guide closes, and
            // the repeat interval is 0, so once shown it passes on every later call.
            val delayMinutes = UserGuideRepository.getUserGuide()?.firstShowDelayMinutes ?: 480L
            val intervalMinutes = UserGuideRepository.getUserGuide()?.intervalMinutes ?: 0L

            ServiceUtils.logTagFor(LogTags.instance)
            val currentUser = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            val isFreeVip = currentUser?.vipType == VipType.REGULAR
            JsonLogger.logVerbose("当前用户是:$isFreeVip")

            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("当前用户是:${AppContextHolder.isNewUser}")

            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("当前用户是:$disableTracking")

            // Only REGULAR-tier users pass; a null user DTO fails this check and falls through to
            // the false result below.
            if (!disableTracking &&
                UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.vipType == VipType.REGULAR
            ) {
                // Worked cases: a new user who never closed the new-user guide gets false; a new
                // user who closed it 500 minutes ago with delay 480 gets true; an old user never
                // shown gets true at once; anyone shown before passes once whole minutes since the
                // last show reach intervalMinutes.
                val shouldShow = if (lastShowTime == 0L) {
                    // 从未显示过老用户推广页，需要区分新用户和老用户的处理
                    if (AppContextHolder.isNewUser) {
                        // 新用户逻辑：基于新用户引导关闭时间判断
                        if (newUserGuideCloseTime <= 0) {
                            ServiceUtils.logTagFor(LogTags.instance)
                            JsonLogger.logVerbose("OldUserGuide: 新用户引导页面从未关闭过，不显示老用户引导页")
                            false
                        } else {
                            val minutesFromNewUserClose = TimeUnit.MILLISECONDS.toMinutes(currentTime - newUserGuideCloseTime)
                            val shouldShow = minutesFromNewUserClose >= delayMinutes
                            ServiceUtils.logTagFor(LogTags.instance)
                            JsonLogger.logVerbose("OldUserGuide: 新用户从未显示过老用户引导页，从新用户引导关闭开始计算: minutesFromNewUserClose=$minutesFromNewUserClose >= delayMinutes=$delayMinutes = $shouldShow")
                            shouldShow
                        }
                    } else {
                        // 老用户逻辑：立即显示
                        ServiceUtils.logTagFor(LogTags.instance)
                        JsonLogger.logVerbose("OldUserGuide: 老用户从未显示过老用户引导页，立即显示")
                        true
                    }
                } else {
                    // 已经显示过老用户推广页，根据用户状态进行轮询间隔判断
                    if (AppContextHolder.isNewUser) {
                        // 新用户判断逻辑
                        val minutesFromLastShow = TimeUnit.MILLISECONDS.toMinutes(currentTime - lastShowTime)
                        val shouldShow = minutesFromLastShow >= intervalMinutes
                        ServiceUtils.logTagFor(LogTags.instance)
                        JsonLogger.logVerbose("OldUserGuide: 新用户已显示过老用户引导页，minutes=$minutesFromLastShow >= intervalMinutes=$intervalMinutes = $shouldShow")
                        shouldShow
                    } else {
                        // 老用户判断逻辑
                        val minutesFromLastShow = TimeUnit.MILLISECONDS.toMinutes(currentTime - lastShowTime)
                        val shouldShow = minutesFromLastShow >= intervalMinutes
                        ServiceUtils.logTagFor(LogTags.instance)
                        JsonLogger.logVerbose("OldUserGuide: 老用户已显示过老用户引导页，minutes=$minutesFromLastShow >= intervalMinutes=$intervalMinutes = $shouldShow")
                        shouldShow
                    }
                }

                // Stamping last_show_time here moves every later call of this user onto the
                // interval branch and restarts the interval from this moment.
                if (shouldShow) {
                    val editor = sp.edit()
                    editor.putLong(lastShowTimeKey, currentTime).commit()
                    editor.apply()
                    ServiceUtils.logTagFor(LogTags.instance)
                    JsonLogger.logVerbose("OldUserGuide: 将显示引导页，更新最后展示时间，用户: " + currentUserId())
                }
                // This return leaves the whole function from inside the if-expression, so the
                // disabled log below is skipped for eligible users.
                return shouldShow
            }

            // Reached when the guide is disabled and also when the user is not REGULAR, although
            // the log mentions only the disabled case.
            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("OldUserGuide: 引导功能已禁用，返回 false")
            false
        } else {
            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("OldUserGuide: sp is null")
            false
        }
    }

    /**
     * Same pattern as the old-user guide but for the retain dialog, using its own retain_* keys
     * and reading config through loadUserGuideDatabase.
     */
    fun shouldShowRetainGuide(): Boolean {
        val sp = target as SharedPreferences?
        return if (sp != null) {
            val retainLastShowTimeKey = userScopedKey("retain_last_show_time")
            val retainFirstShowTimeKey = userScopedKey("retain_first_show_time")
            val lastShowTime = sp.getLong(retainLastShowTimeKey, 0L)
            val firstShowTime = sp.getLong(retainFirstShowTimeKey, 0L)
            val currentTime = System.currentTimeMillis()

            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("RetainGuide: 用户${currentUserId()}: lastShowTime=$lastShowTime, firstShowTime=$firstShowTime")

            // enabled is true unless a stored config exists and has enabled false; a missing
            // config keeps the dialog enabled.
            val enabled = !((UserGuideRepository.loadUserGuideDatabase()?.let { guide ->
                !guide.enabled
            } ?: false))
            val delayMinutes = UserGuideRepository.loadUserGuideDatabase()?.firstShowDelayMinutes ?: 480L
            val intervalMinutes = UserGuideRepository.loadUserGuideDatabase()?.intervalMinutes ?: 0L

            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("RetainGuide: enabled=$enabled, delayMinutes=$delayMinutes, intervalMinutes=$intervalMinutes")

            // Non-REGULAR or missing users are rejected here before any time stamps are written.
            if (!enabled || UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.vipType != VipType.REGULAR) {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("RetainGuide: 挽留弹窗功能已禁用，返回 false")
                return false
            }

            // The very first eligible call records first_show_time and returns true; because the
            // true path below also writes last_show_time, the delay branch runs only when
            // first_show_time exists while last_show_time is absent.
            val shouldShow = if (lastShowTime == 0L) {
                if (firstShowTime == 0L) {
                    val editor = sp.edit()
                    editor.putLong(retainFirstShowTimeKey, currentTime).commit()
                    editor.apply()
                    ServiceUtils.logTagFor(LogTags.instance)
                    JsonLogger.logVerbose("RetainGuide: 用户${currentUserId()}首次显示挽留弹窗，记录首次显示时间")
                    true
                } else {
                    val minutesFromFirstShow = TimeUnit.MILLISECONDS.toMinutes(currentTime - firstShowTime)
                    val shouldShow = minutesFromFirstShow >= delayMinutes
                    ServiceUtils.logTagFor(LogTags.instance)
                    JsonLogger.logVerbose("RetainGuide: 用户${currentUserId()}从未显示过挽留弹窗，从首次显示时间开始计算: minutesFromFirstShow=$minutesFromFirstShow >= delayMinutes=$delayMinutes = $shouldShow")
                    shouldShow
                }
            } else {
                // For example, with intervalMinutes 60 a dialog shown 30 minutes ago gives false
                // and one shown 61 minutes ago gives true.
                val minutesFromLastShow = TimeUnit.MILLISECONDS.toMinutes(currentTime - lastShowTime)
                val shouldShow = minutesFromLastShow >= intervalMinutes
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("RetainGuide: 用户${currentUserId()}已显示过挽留弹窗，minutes=$minutesFromLastShow >= intervalMinutes=$intervalMinutes = $shouldShow")
                shouldShow
            }

            if (shouldShow) {
                val editor = sp.edit()
                editor.putLong(retainLastShowTimeKey, currentTime).commit()
                editor.apply()
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("RetainGuide: 将显示挽留弹窗，更新最后展示时间，用户: " + currentUserId())
            }

            shouldShow
        } else {
            ServiceUtils.logTagFor(LogTags.instance)
            JsonLogger.logVerbose("RetainGuide: sp is null")
            false
        }
    }

    /**
     * 广告点击回调
     */
    override fun onAdClicked(ad: MaxAd) {
        // Clicks only log, and the message depends on the ad type.
        when (adType) {
            1 -> {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin插屏广告被点击")
            }

            else -> {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告被点击")
            }
        }
    }

    /**
     * 广告展示失败回调
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // A display failure drops the ad instance and resets the manager; the interstitial side
        // then reports a close so its flow continues as if the user dismissed the ad.
        when (adType) {
            1 -> {
                ServiceUtils.logTagFor(LogTags.instance)
                ModifierHelpers.logPrefixed("AppLovin插屏广告展示失败: ", error.message)

                val manager = target as InterstitialAdLoadManager
                manager.appLovinInterstitial = null
                manager.resetState()
                manager.onAdClosed()
            }

            else -> {
                ServiceUtils.logTagFor(LogTags.instance)
                ModifierHelpers.logPrefixed("AppLovin开屏广告展示失败: ", error.message)

                // The app-open side additionally clears adLoading, counts a failure and signals
                // load failure instead of a close.
                val manager = target as AppOpenAdManager
                manager.appLovinAd = null
                manager.reset()

                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告加载失败")

                manager.adLoading = false
                manager.recordFailure()
                manager.onLoadFailed()
            }
        }
    }

    /**
     * 广告从屏幕显示回调
     */
    override fun onAdDisplayed(ad: MaxAd) {
        // Lets the matching manager record that an ad is on screen.
        when (adType) {
            1 -> {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin插屏广告开始展示")
                (target as InterstitialAdLoadManager).onAdShown()
            }

            else -> {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告开始展示")

                val manager = target as AppOpenAdManager
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告展示成功")
                manager.recordShown()

                // The callback's activity only serves as the log tag here; no other work is done
                // with the callback.
                manager.callback?.let { cb ->
                    val fullScreenAdNew = SplashActivity.contentType
                    ServiceUtils.logTagFor(cb.activity)
                    JsonLogger.logVerbose("广告统计 - 展示: 广告开始展示")
                }
            }
        }
    }

    /**
     * 广告关闭回调
     */
    override fun onAdHidden(ad: MaxAd) {
        // Closing follows the same cleanup as a display failure but records no failure count.
        when (adType) {
            1 -> {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin插屏广告关闭")

                val manager = target as InterstitialAdLoadManager
                manager.appLovinInterstitial = null
                manager.resetState()
                manager.onAdClosed()
            }

            else -> {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告关闭")

                val manager = target as AppOpenAdManager
                manager.appLovinAd = null
                manager.reset()

                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告已关闭")

                // Only the app-open path notifies through the manager's callback; with no callback
                // set, nothing beyond the reset happens.
                manager.callback?.onAdClosed()
            }
        }
    }

    /**
     * 广告加载失败回调
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // Clears the loading flags so another load can start later; the interstitial side counts a
        // failure and always reports PAYMENT_EXIT as the position.
        when (adType) {
            1 -> {
                ServiceUtils.logTagFor(LogTags.instance)
                ModifierHelpers.logPrefixed("AppLovin插屏广告独立加载失败: ", error.message)

                val manager = target as InterstitialAdLoadManager
                manager.hasAppLovinAd = false
                manager.appLovinLoading = false
                manager.recordFailure()
                manager.handleLoadFailure(InterstitialPosition.PAYMENT_EXIT)
            }

            else -> {
                ServiceUtils.logTagFor(LogTags.instance)
                ModifierHelpers.logPrefixed("AppLovin开屏广告独立加载失败: ", error.message)

                // The app-open side does not call recordFailure on a load failure, unlike its
                // display-failure path.
                val manager = target as AppOpenAdManager
                manager.adLoading = false
                manager.appLovinLoading = false
                manager.onLoadFailed()
            }
        }
    }

    /**
     * 广告加载成功回调
     */
    override fun onAdLoaded(ad: MaxAd) {
        // Marks the manager preloaded and not loading, then clears consecutiveFailures and
        // loadDisabled, so earlier failures no longer block loading.
        when (adType) {
            1 -> {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin插屏广告独立加载成功")

                ServiceUtils.logTagFor(LogTags.instance)
                val manager = target as InterstitialAdLoadManager
                // appLovinInterstitial is read but not assigned in this callback, so the log shows
                // the instance the manager already holds.
                JsonLogger.logVerbose("AppLovin插屏广告实例: ${manager.appLovinInterstitial != null}")

                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin插屏广告是否准备好: ${manager.appLovinInterstitial?.isReady}")

                manager.hasAppLovinAd = true
                manager.appLovinLoading = false
                manager.preloaded = true
                manager.consecutiveFailures = 0
                manager.loadDisabled = false

                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("记录广告加载成功，重置连续失败计数")
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin插屏广告已加载完成，isAdPreloaded设置为true，hasAppLovinInstance设置为true")

                // Forwarding happens last, after every flag is set, so the callback sees the
                // manager in its ready state.
                manager.callback?.onAdLoaded()
            }

            else -> {
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告独立加载成功")

                ServiceUtils.logTagFor(LogTags.instance)
                val manager = target as AppOpenAdManager
                JsonLogger.logVerbose("AppLovin开屏广告实例: ${manager.appLovinAd != null}")

                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告是否准备好: ${manager.appLovinAd?.isReady}")

                manager.adLoading = false
                manager.appLovinLoading = false
                manager.adPreloaded = true
                manager.consecutiveFailures = 0
                manager.loadDisabled = false

                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("记录广告加载成功，重置连续失败计数")
                ServiceUtils.logTagFor(LogTags.instance)
                JsonLogger.logVerbose("AppLovin开屏广告已加载完成，isAdPreloaded设置为true，hasAppLovinInstance设置为true")

                // Same ordering on the app-open side: state first, then the callback, which may be
                // null and is then skipped.
                manager.callback?.onAdLoaded()
            }
        }
    }
}
