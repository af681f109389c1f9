/*
 * Drives the splash screen from view-model events while the activity is at least STARTED. A
 * navigation event goes straight to the main or login-select screen. A splash-ad event first looks
 * for a preloaded open ad and, if an AdMob or AppLovin instance is usable, hands off to
 * AdDisplayLauncher. Otherwise it either gives up once more than 3000 ms have passed since app
 * start, or installs SplashAdCallback on the ad manager and starts SplashWaitCoroutine and
 * SplashTimeoutCoroutine. The callback, the launcher and the timeout share the adResult and showed
 * boxes.
 */
package splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.SplashShareItem
import app.ads4.AppOpenAdManager as AdmobAppLovinManager
import app.log.LogTags
import app.log.logDebug
import app.log.logVerbose
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SplashStartedWaiter(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        // The block runs each time the activity reaches STARTED and is cancelled when it falls
        // below STARTED, so events are only handled while the screen is visible.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // 开启协程处理事件
            launch {
                val viewModel = activity.viewModel
                // If a new event arrives before the current handler returns, that handler is
                // cancelled. Work launched in lifecycleScope below is not a child of this
                // collector, so it keeps running.
                viewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is NavigateToMainOrLoginSelectActivity -> {
                            // Logs the milliseconds since MyApplication.startTimeMillis at the
                            // point this event is handled.
                            activity.logVerbose(
                                "启动页 onCreate 开始时间-------NavigateToMainOrLoginSelectActivity: ${
                                    System.currentTimeMillis() - MyApplication.startTimeMillis
                                }ms"
                            )

                            // The event carries the item to navigate with, so nothing else is
                            // checked first.
                            activity.navigateToMainOrLoginSelect(event.item)
                        }

                        is ShowSplashAd -> {
                            activity.logVerbose(
                                "启动页 onCreate 开始时间-------ShowSplashAd: ${
                                    System.currentTimeMillis() - MyApplication.startTimeMillis
                                }ms"
                            )
                            val item: SplashShareItem = event.item
                            val elapsedTime = System.currentTimeMillis() - MyApplication.startTimeMillis
                            activity.logVerbose("开始尝试展示开屏广告, 启动页已耗时: ${elapsedTime}ms")
                            // Despite its name, this timestamp is taken here, when ad handling
                            // starts, and is passed on to the launcher and the callback.
                            val onCreateStartTime = System.currentTimeMillis()
                            // Ref boxes let the callback, the launcher and the timeout coroutine
                            // read and write the same two flags across separate coroutines.
                            val adResult = Ref.BooleanRef()
                            val showed = Ref.BooleanRef()
                            val sdkManager: AdmobAppLovinManager =
                                activity.config
                            LogTags.logVerbose(
                                "检查预加载广告状态 - isAdPreloaded: " + sdkManager
                                    .adPreloaded
                            )
                            // Without a preloaded ad, every check below is skipped and handling
                            // drops to the fast-load path.
                            if (!sdkManager.adPreloaded) {
                                LogTags.logDebug("广告未预加载")
                            } else {
                                // Only the first value of configsByType is examined. An empty map
                                // gives an empty list, which leads to the no-config branch.
                                val list = sdkManager.configsByType.values
                                    .firstOrNull() ?: emptyList()
                                if (!list.isEmpty()) {
                                    // Both AdMob values come from the same property. AdMob
                                    // therefore counts as available whenever admobAd is non-null,
                                    // whereas AppLovin also needs isReady.
                                    val hasAdmobInstance = sdkManager.admobAd != null
                                    val globalOpenAd = sdkManager.admobAd
                                    val hasAppLovinInstance =
                                        sdkManager.appLovinAd != null
                                    val globalAppLovinOpenAd =
                                        sdkManager.appLovinAd

                                    // 判断是否有可用的广告
                                    val admobAvailable: Boolean =
                                        hasAdmobInstance && globalOpenAd != null
                                    val appLovinAvailable: Boolean =
                                        hasAppLovinInstance && globalAppLovinOpenAd != null && globalAppLovinOpenAd.isReady

                                    LogTags.logDebug("广告实例检查详情:")
                                    LogTags.logVerbose("  - hasAdmobInstance: $hasAdmobInstance")
                                    LogTags.logVerbose("  - globalAdmobOpenAd: " + (globalOpenAd != null))
                                    LogTags.logVerbose("  - hasAppLovinInstance: $hasAppLovinInstance")
                                    LogTags.logVerbose("  - globalAppLovinOpenAd: " + (globalAppLovinOpenAd != null))
                                    LogTags.logVerbose("  - AppLovin isReady: ${globalAppLovinOpenAd?.isReady}")
                                    LogTags.logVerbose("  - 最终结果 - AdMob: $admobAvailable, AppLovin: $appLovinAvailable")
                                    if (admobAvailable || appLovinAvailable) {
                                        LogTags.logDebug("有可用的预加载广告")
                                        activity.logDebug("使用预加载的开屏广告，立即展示")
                                        // The ad is marked as shown before the launch, so the
                                        // shared flag is already true when the display code
                                        // starts.
                                        showed.element = true
                                        // The launch goes into lifecycleScope so the display
                                        // outlives this event handler. The return that follows
                                        // ends only this event's handling.
                                        activity.lifecycleScope.launch {
                                            AdDisplayLauncher(
                                                activity,
                                                adResult, onCreateStartTime, item
                                            )(this)
                                        }
                                        return@collectLatest
                                    }

                                    LogTags.logDebug("没有可用的预加载广告")
                                } else {
                                    LogTags.logDebug("没有开屏广告配置")
                                }
                            }

                            // Reached when the ad is not preloaded, no config exists, or no
                            // instance is usable.
                            activity.logDebug("没有预加载的开屏广告，尝试1.5秒内快速加载")
                            activity.logVerbose(
                                "启动页 onCreate 开始时间-------没有预加载的开屏广告: ${
                                    System.currentTimeMillis() - MyApplication.startTimeMillis
                                }ms"
                            )
                            // 计算从启动开始到现在的总耗时
                            val totalElapsed: Long =
                                System.currentTimeMillis() - MyApplication.startTimeMillis
                            // 设定的最大总等待时间阈值（毫秒）
                            val maxTotalWaitMs: Long = 3000L
                            // 如果总耗时已超过阈值，直接进入下一阶段
                            if (totalElapsed > maxTotalWaitMs) {
                                // Example: a start time of 1000 and a current time of 4500 give
                                // 3500 > 3000, so navigation happens at once. At exactly 3000 ms
                                // the code still waits, because the comparison is strict.
                                activity.navigateToMainOrLoginSelect(item)
                                return@collectLatest // 直接返回，不再等待广告回调
                            }

                            // 设置回调监听器
                            sdkManager.callback =
                                SplashAdCallback(
                                    adResult,
                                    showed,
                                    activity,
                                    item,
                                    onCreateStartTime
                                )
                            // The callback is assigned before either coroutine starts, so a load
                            // result reported from then on reaches SplashAdCallback.
                            activity.lifecycleScope.launch {
                                SplashWaitCoroutine(
                                    activity
                                )()
                            }
                            // Runs concurrently with the wait coroutine and receives the same
                            // adResult and showed boxes as the callback, so each can see what the
                            // other has recorded.
                            activity.lifecycleScope.launch {
                                SplashTimeoutCoroutine(
                                    adResult, showed, activity, item
                                )(this)
                            }
                        }
                    }
                }
            }
        }
    }
}
