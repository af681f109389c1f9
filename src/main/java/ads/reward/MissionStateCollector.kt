/*
 * Dispatches each ad event from the mission center's view model to an action on the activity: it
 * creates and shows AppLovin rewarded ads, loads and shows the AdMob ad through adInitializer,
 * opens web or share screens, and sets the activity result. Outcomes go back to the view model as
 * intents such as RewardClaimIntent, AdLoadState and AdFailedIntent. The rewardedAds map, keyed by
 * ad id, belongs to the activity; refresh fills it, show reuses it and retry empties it. Load
 * timeouts run on main-looper Handlers.
 */
package ads.reward

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.log.JsonLogger
import analytics.AnalyticsTracker
import com.applovin.mediation.ads.MaxRewardedAd
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.activities.main.h5.MainH5Activity
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
import com.cloud.sophon.android.android.models.enums.MainMeMenuType
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class MissionStateCollector(
    private val activity: MissionCenterActivity
) {
    /**
     * Events are matched in order: RefreshEvent, LoadAdRequest, then the remaining kinds. An event
     * that matches none of them throws NoWhenBranchMatchedException.
     */
    suspend operator fun invoke(adEventBase: AdEventBase) {
        val adapterHolder = activity.adapterHolder
        val rewardedAds = activity.rewardedAds
        // Creates one MaxRewardedAd for each AppLovin config whose id is not yet in rewardedAds.
        // An id that is already present is only logged, so repeated refreshes keep the existing
        // instances. Other ad types are skipped, and an empty config list does nothing.
        if (adEventBase == RefreshEvent) {
            val number = MissionCenterActivity.INITIAL_VALUE
            val requestConfigList = activity.viewModel.adConfigs
            if (requestConfigList.isNotEmpty()) {
                requestConfigList.forEach { adConfig ->
                    if (adConfig.adType.lowercase() == "applovin") {
                        val adId = adConfig.adId
                        if (!rewardedAds.containsKey(adId)) {
                            JsonLogger.logVerbose("初始化 AppLovin 广告配置: $adId")
                            val ad = MaxRewardedAd.getInstance(adId, activity)
                            // The activity's adapterHolder receives this ad's callbacks.
                            ad.setListener(adapterHolder)
                            rewardedAds[adId] = ad
                        } else {
                            JsonLogger.logVerbose("AppLovin 广告配置已存在: $adId")
                        }
                    }
                }
            }
        } else if (adEventBase is LoadAdRequest) {
            val isAdmob = adEventBase.isAdmob
            val isAdShow = adEventBase.isAdShow
            // For AdMob, isAdShow chooses between showing an ad that is already loaded and
            // starting a new load.
            if (isAdmob) {
                val adInitializer = activity.adInitializer
                if (isAdShow) {
                    if (adInitializer.isAdAvailable()) {
                        val scene = activity.viewModel.currentScene
                        AnalyticsTracker.logAdRewardShowSuccess(scene)
                        // Written as lambdas so the not-ready case and the null-ad case below
                        // share one fallback. onRewarded runs only from show's reward callback.
                        val onRewarded = { activity.viewModel.handleIntent(RewardClaimIntent) }
                        val onDismissed = { activity.viewModel.handleIntent(AdLoadState) }
                        if (!adInitializer.isAdAvailable()) {
                            Log.w("RewardedAdManager", "尝试显示广告，但广告未准备好")
                            onDismissed.invoke()
                        } else {
                            Log.d("RewardedAdManager", "开始显示激励视频广告")
                            val ad = adInitializer.ad
                            if (ad != null) {
                                ad.show(activity) { onRewarded() }
                            } else {
                                Log.e("RewardedAdManager", "广告对象为空，无法显示")
                                onDismissed.invoke()
                            }
                        }
                    } else {
                        val scene = activity.viewModel.currentScene
                        AnalyticsTracker.logAdRewardShowFail(scene)
                        activity.viewModel.handleIntent(AdLoadState)
                    }
                } else {
                    val number = MissionCenterActivity.INITIAL_VALUE
                    // The load starts only when the active network reports Wi-Fi or cellular
                    // transport. If there is no active network, the capabilities are null, and the
                    // else branch shows a toast and sends AdLoadState.
                    val connectivityManager = activity.getSystemService("connectivity") as ConnectivityManager
                    val network = connectivityManager.getActiveNetwork()
                    val capabilities = connectivityManager.getNetworkCapabilities(network)
                    if (capabilities != null && (capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        ) || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ))
                    ) {
                        // Uses the main looper, so the timeout runnable runs on the UI thread.
                        val handler = Handler(Looper.getMainLooper())
                        val r = Runnable {
                            // The load took too long: counted as a failed request unless the ad is there after all.
                            if (!adInitializer.isAdAvailable()) {
                                AnalyticsTracker.logAdRewardRequestFail(activity.viewModel.currentScene)
                                activity.viewModel.handleIntent(AdLoadState)
                            }
                        }
                        // Load timeout, cancelled by the load callback
                        handler.postDelayed(r, 3000L)
                        // The callback removes the pending timeout first, so a result that arrives
                        // within 3000 ms stops the timeout's failure log.
                        adInitializer.loadAd(activity) { loaded ->
                            handler.removeCallbacks(r)
                            if (loaded) {
                                // loadAd's callback is not a coroutine, so the emit is launched in
                                // the activity's lifecycleScope.
                                activity.lifecycleScope.launch { AdmobLoadEmitter(activity.viewModel).emit() }
                            } else {
                                activity.viewModel.handleIntent(AdLoadState)
                            }
                        }
                    } else {
                        activity.showToast("网络连接不可用，请检查网络设置")
                        activity.viewModel.handleIntent(AdLoadState)
                    }
                }
            } else {
                // The AppLovin path acts only when isAdShow is true; a request with isAdShow false
                // does nothing here.
                val adType = adEventBase.adType
                val adId = adEventBase.adId
                JsonLogger.logVerbose("尝试加载 AppLovin 广告: $adType - $adId")
                val number = MissionCenterActivity.INITIAL_VALUE
                if (isAdShow) {
                    try {
                        JsonLogger.logVerbose("尝试加载 AppLovin 广告: $adType - $adId")
                        // Shared holder, read later by the delayed timeout runnable
                        val rewardedAdRef = Ref.ObjectRef<MaxRewardedAd?>()
                        // Reuses the instance cached for adId. If there is none, a new one gets
                        // the same listener and is cached, so later refresh, dismiss and retry
                        // events see it.
                        rewardedAdRef.element = rewardedAds[adId]
                        val finalRewardedAd = rewardedAdRef.element ?: run {
                            JsonLogger.logVerbose("AppLovin 广告对象为空，尝试重新初始化: $adId")
                            val newAd = MaxRewardedAd.getInstance(adId, activity)
                            rewardedAdRef.element = newAd
                            newAd.setListener(adapterHolder)
                            rewardedAds[adId] = newAd
                            newAd
                        }
                        // The elvis branch runs only when finalRewardedAd is null, because both
                        // branches of the let body end in Unit.
                        finalRewardedAd?.let { ad ->
                            if (ad.isReady()) {
                                JsonLogger.logVerbose("AppLovin 广告已准备好，开始展示: $adId")
                                activity.cancelAdTimeout(adId)
                                ad.showAd(activity)
                            } else {
                                JsonLogger.logVerbose("AppLovin 广告未准备好，开始加载: $adId")
                                // When the ad is not ready, loadAd starts a fetch and a 2000 ms
                                // check is scheduled. This call does not show the ad once it has
                                // loaded.
                                ad.loadAd()
                                val handler = Handler(Looper.getMainLooper())
                                val r = Runnable {
                                    // Still not ready after the wait: this config counts as failed.
                                    activity.cancelAdTimeout(adId)
                                    // Reads the shared ref when the runnable fires, so a null
                                    // element also counts as not ready.
                                    if (rewardedAdRef.element?.isReady() != true) {
                                        AnalyticsTracker.logAdRewardRequestFail(activity.viewModel.currentScene)
                                        activity.viewModel.handleIntent(AdFailedIntent)
                                    }
                                }
                                // Called before the new handler and runnable are stored under
                                // adId, replacing whatever timeout that id already had.
                                activity.cancelAdTimeout(adId)
                                handler.postDelayed(r, 2000L)
                                activity.timeoutHandlers[adId] = handler
                                activity.timeoutRunnables[adId] = r
                            }
                        } ?: run {
                            JsonLogger.logVerbose("AppLovin 广告初始化失败，尝试下一个广告: $adId")
                            val scene = activity.viewModel.currentScene
                            AnalyticsTracker.logAdRewardRequestFail(scene)
                            activity.viewModel.handleIntent(AdFailedIntent)
                        }
                    } catch (e: Exception) {
                        JsonLogger.logWarning("AppLovin 广告加载失败: ${e.message}")
                        val scene = activity.viewModel.currentScene
                        AnalyticsTracker.logAdRewardRequestFail(scene)
                        val string = activity.getString(R.string.ad_loading_error)
                        activity.showToast(string)
                        activity.viewModel.handleIntent(AdFailedIntent)
                    }
                }
            }
        } else {
            // resultLauncher may be null. The screen launches below then fall back to
            // startActivity, which returns no result to this activity.
            val resultLauncher = activity.resultLauncher
            if (adEventBase is OpenTelegram) {
                val url = adEventBase.url
                val number = MissionCenterActivity.INITIAL_VALUE
                // The web page is titled with the task-center menu title and opens the given url.
                val title = activity.getString(MainMeMenuType.TASK_CENTER.titleRes)
                val intentItem = H5IntentItem(title, url = url)
                val intent = Intent(
                    activity,
                    MainH5Activity::class.java
                )
                intent.putExtra(
                    "extra_web_view_intent_item",
                    intentItem
                )
                if (resultLauncher != null) {
                    resultLauncher.launch(intent)
                } else {
                    activity.startActivity(intent)
                }
                // The click is logged after the launch, with an empty content value.
                AnalyticsTracker.logEvent("task_tg_button_click", mapOf("content" to ""))
            } else if (adEventBase is DismissEvent) {
                // Shows the cached ad for the config at viewModel.adIndex if it is ready. An index
                // at or past the end of the list, a missing cache entry or an ad that is not ready
                // does nothing. For example, with 2 configs and adIndex 2, nothing happens.
                val number = MissionCenterActivity.INITIAL_VALUE
                val requestConfigList = activity.viewModel.adConfigs
                val index = activity.viewModel.adIndex
                if (index < requestConfigList.size) {
                    val adConfig = requestConfigList[index]
                    rewardedAds[adConfig.adId]?.let {
                        if (it.isReady()) {
                            JsonLogger.logVerbose("展示当前广告: ${adConfig.adId}")
                            it.showAd(activity)
                        }
                    }
                }
            } else if (adEventBase == GoShare.INSTANCE) {
                val number = MissionCenterActivity.INITIAL_VALUE
                val intent2 = Intent(
                    activity,
                    GalteFenListActivity::class.java
                )
                // The share list is opened with the extra GoShare set.
                intent2.putExtra("GoShare", "GoShare")
                if (resultLauncher != null) {
                    resultLauncher.launch(intent2)
                } else {
                    activity.startActivity(intent2)
                }
                AnalyticsTracker.logEvent("task_share_button_click", mapOf("content" to ""))
            } else if (adEventBase == CloseEvent) {
                activity.finish()
            } else if (adEventBase == RetryEvent) {
                // Destroys every cached instance and removes the map entries.
                rewardedAds.values.forEach { it.destroy() }
                rewardedAds.clear()
            } else if (adEventBase is ResultAndFinish) {
                val result = adEventBase.bundle
                val number = MissionCenterActivity.INITIAL_VALUE
                // Builds a result intent with RESULT_OK (-1). Only task_completed finishes the
                // activity, so ad_task_completed alone, as sent by AdTaskCompletionEmitter, sets
                // the result and keeps the screen open.
                val resultIntent = Intent()
                if (result.containsKey("task_completed")) {
                    resultIntent.putExtra("task_completed", true)
                }
                if (result.containsKey("ad_task_completed")) {
                    resultIntent.putExtra("ad_task_completed", true)
                }
                // putExtras runs after the flags, so a same-named key in the bundle replaces the
                // true value set above. For example, task_completed=false in the bundle ends up as
                // false in the intent, and the activity still finishes because containsKey checks
                // only that the key is present.
                resultIntent.putExtras(result)
                activity.setResult(-1, resultIntent)
                if (result.containsKey("task_completed")) {
                    activity.finish()
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
