/*
 * Activity hosting the mission center screen for rewarded ads and tasks. It keeps maps keyed by ad
 * unit id for ad instances, timeout handlers and their runnables. cancelAdTimeout drops one
 * pending timeout, and onDestroy destroys every ad and cancels every handler. onCreate logs a show
 * event, starts an ad load, sets up the window so the status bar is transparent, and starts
 * LifecycleStartedCollector. On each resume it resets the ad state and credits the Telegram and
 * share tasks whose completion flags are set.
 */
package com.cloud.sophon.android.android.activities.mission

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import app.edgetoedge.EdgeToEdgeHelper
import app.log.JsonLogger
import app.nav.base.CommonUtils
import app.subscription.CallbackDispatcher
import ads.reward.MissionCenterScreen
import ads.reward.RewardAdViewModel
import ads.reward.RewardedAdListener
import ads.reward.LifecycleStartedCollector
import com.applovin.mediation.ads.MaxRewardedAd
import com.cloud.sophon.android.android.activities.base.BaseActivity
import kotlinx.coroutines.launch
import rewardedad.RewardedAdManager

class MissionCenterActivity : BaseActivity() {

    val viewModel: RewardAdViewModel by viewModels()
    // 奖励广告实例
    val rewardedAds = mutableMapOf<String, MaxRewardedAd>()
    // 超时处理器
    val timeoutHandlers = mutableMapOf<String, Handler>()
    // 超时任务
    val timeoutRunnables = mutableMapOf<String, Runnable>()

    val adInitializer = RewardedAdManager() // 实例化初始化器

    val adapterHolder = RewardedAdListener(this)

    /**
     * Registering as a field initializer keeps this before the activity reaches STARTED, since
     * registerForActivityResult throws if it is called later.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 2))

    @Composable
    override fun ProvideContent() {
        // This runs once when this content enters composition, not on every recomposition of
        // this content.
        LaunchedEffect(Unit) {
            // The event is logged once per time this content enters composition, not once per
            // process.
            AnalyticsTracker.logEvent("app_open", emptyMap())
        }
        MissionCenterScreen(viewModel)
    }

    /**
     * Nothing is removed unless both maps hold the id: with a handler but no runnable, the handler
     * entry stays in the map.
     */
    fun cancelAdTimeout(adUnitId: String) {
        timeoutHandlers[adUnitId]?.let { handler ->
            timeoutRunnables[adUnitId]?.let { runnable ->
                handler.removeCallbacks(runnable)
                timeoutHandlers.remove(adUnitId)
                timeoutRunnables.remove(adUnitId)
                JsonLogger.d("已取消广告超时处理: $adUnitId")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AnalyticsTracker.logEvent("task_center_show", mapOf("content" to ""))
        // The empty callback means the load result is not acted on here.
        adInitializer.loadAd(this) { }

        // Edge-to-edge is enabled before super.onCreate, and the window settings below run after
        // it, so they take effect last.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        CommonUtils.setLightStatusBar(window, false)

        window.apply {
            // 清除半透明标志
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 添加绘制背景标志
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置透明状态栏
            statusBarColor = Color.TRANSPARENT
            // 状态栏图标/文字使用浅色
            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).isAppearanceLightStatusBars = false
        }
        lifecycleScope.launch {
            ads.reward.LifecycleStartedCollector(this@MissionCenterActivity).collect()
        }
    }

    override fun onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending callback and message of each
        // handler, so no timeout runnable fires after destruction.
        super.onDestroy()
        // 清理所有广告实例
        rewardedAds.values.forEach { ad ->
            ad.destroy()
        }
        // 清理所有超时处理器
        timeoutHandlers.values.forEach { handler ->
            handler.removeCallbacksAndMessages(null)
        }
        timeoutHandlers.clear()
        timeoutRunnables.clear()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate.
        viewModel.resetAdState()
        viewModel.setTaskType(-1,"resetAdState")
        // Telegram 任务回调
        if (viewModel.isTelegramTaskCompleted) {
            // A flag set while the user was away from this screen is credited here when the
            // activity becomes visible again.
            viewModel.updateTaskProgress(4)
            AnalyticsTracker.logEvent("task_tg_reward_success", mapOf("content" to ""))
            // The flag is cleared after crediting so that a later resume does not credit the task
            // a second time.
            viewModel.isTelegramTaskCompleted = false
        }

        // 分享任务
        if (viewModel.isShareFilesTaskCompleted) {
            // The same once-only rule applies here: the flag is reset after crediting.
            viewModel.updateTaskProgress(5)
            AnalyticsTracker.logEvent("task_share_reward_success", mapOf("content" to ""))
            viewModel.isShareFilesTaskCompleted = false
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
