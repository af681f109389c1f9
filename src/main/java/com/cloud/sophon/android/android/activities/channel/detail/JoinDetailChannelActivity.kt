/*
 * Shows a channel's detail page in the member or visitor form through JoinDetailChannelScreen,
 * edge to edge with a transparent status bar and light icons. onCreate and onNewIntent load the
 * channel the same way DetailChannelActivity does: intent extra first, saved "channelId"
 * preference as fallback. Leaving the page goes through an interstitial ad. checkAndShowSplashAd
 * decides whether to show a ready ad, start loading one, or close at once. The callback set on
 * adManager in onCreate closes the page once a loaded ad is dismissed or loading fails.
 * finishIfNotFinishing stops these paths from finishing twice, and onDestroy detaches the
 * callback.
 */
package com.cloud.sophon.android.android.activities.channel.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.ads4.SignUpUiState
import app.ads4.InterstitialAdLoadManager
import app.channel.detail.JoinDetailAdCheckCoroutine
import app.channel.detail.handleDetailChannelEvent
import kotlinx.coroutines.coroutineScope
import app.bot.binding.BackPressedCallback
import app.channel.detail.DirectoryViewModel
import app.channel.detail.JoinDetailChannelScreen
import app.channel.detail.StartedLifecycleLambda
import app.context.AppContextHolder
import app.edgetoedge.EdgeToEdgeHelper
import app.logging.ActivityLogger
import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import kotlinx.coroutines.launch

class JoinDetailChannelActivity : DirectoryOperationActivity() {

    /**
     * Null when the extra is missing, of another type, or unreadable.
     */
    var channelItem: ChannelListViewItem? = null

    var adPending = false

    override val viewModel: DirectoryViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        JoinDetailChannelScreen(viewModel)
    }

    /**
     * 全屏广告加载管理器
     */
    val adManager = InterstitialAdLoadManager.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置边对边显示
        EdgeToEdgeHelper.enable(this)

        CommonUtils.setLightStatusBar(window, false)

        // 设置沉浸式窗口和透明状态栏
        // 状态栏透明，内容延伸到状态栏下方
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // This flag is needed for the transparent statusBarColor on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // 获取 WindowInsetsControllerCompat 实例，用于控制系统栏
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

        // 状态栏文字颜色：白色
        windowInsetsController.isAppearanceLightStatusBars = false

        // Runs before the back and ad callbacks are set and before the service is bound.
        loadChannelFromIntent()

        // 初始化返回按钮回调
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // 设置广告回调处理
        ActivityLogger.of(this).debug("开始初始化插屏广告管理器")
        // A loaded interstitial is shown; once it is dismissed, or if none could be loaded, the page
        // closes.
        adManager.setCallback(object : SignUpUiState {
            // The completion lambda is empty; closing happens in onAdDismissed.
            override fun onAdLoaded() = adManager.show(this@JoinDetailChannelActivity) {}
            // A failed load closes the page rather than leaving the user on it.
            override fun onAdFailedToLoad() = finishIfNotFinishing()
            override fun onAdDismissed() = finishIfNotFinishing()
        })
        ActivityLogger.of(this).debug("插屏广告管理器初始化完成，回调已设置")

        bindServiceIfNeeded()

        // 启动生命周期协程
        lifecycleScope.launch { StartedLifecycleLambda(this@JoinDetailChannelActivity)() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        loadChannelFromIntent()
    }

    fun loadChannelFromIntent() {
        //接收传递的通道信息
        channelItem = try {
            if (intent != null) {
                if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("extra_channel_data_item_type", ChannelListViewItem::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>("extra_channel_data_item_type") as? ChannelListViewItem
                }
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

        // The view model is told before pendingName is set. That is the reverse of
        // DetailChannelActivity, and nothing shown here depends on the order.
        viewModel.openChannelDetail(channelItem)
        pendingName = channelItem?.id
            ?: CommonUtils.getPreference(AppContextHolder.getContext(), "channelId") as String?
        pendingPath = ""
        // Each load, including one from a new intent, resets sorting to by-time.
        viewModel.setSortType(getString(R.string.sort_by_time))
    }

    /**
     * onCreate registers this with the activity as lifecycle owner, so it is removed when the
     * activity is destroyed.
     */
    val backPressCallback = BackPressedCallback(this, 9)

    /** Carries out the page's navigation events. */
    suspend fun observeViewModelState() {
        // Each event gets the channelInfo current when it arrives.
        viewModel.eventFlow.collect { event -> handleDetailChannelEvent(event, viewModel.uiState.value.channelInfo) }
    }

    /** Whether the page has been started once; a later start lists the channel again. */
    var hasStarted = false

    /**
     * Each start after the first lists the channel again; uploads then go into the channel shown.
     */
    suspend fun refreshChannel(viewModel: DirectoryViewModel) {
        // Unlike DetailChannelActivity, a later start only refreshes the directory listing and
        // does not reload the channel info.
        if (hasStarted) viewModel.refreshChannelDirectory() else hasStarted = true
        // A state with no channel id leaves pendingName at its last value.
        viewModel.uiState.collect { state -> state.channelInfo?.id?.let { pendingName = it } }
    }

    /** Loads the channel shown again from the server. */
    fun loadChannel() {
        // Does nothing while no channel info is loaded.
        viewModel.uiState.value.channelInfo?.let { viewModel.loadChannel(it) }
    }

    /** Joins the channel shown. */
    fun joinChannel() {
        viewModel.joinChannel()
    }

    /** Leaving the page goes through the exit interstitial when it may be shown. */
    suspend fun showExitInterstitial() {
        // coroutineScope returns only after every child launched by JoinDetailAdCheckCoroutine has
        // finished, and it rethrows their failures.
        coroutineScope { JoinDetailAdCheckCoroutine(this@JoinDetailChannelActivity)(this) }
    }

    /**
     * 检查并显示插屏广告
     */
    suspend fun checkAndShowSplashAd() {
        try {
            val isAdReady = adManager.isAdReady()
            ActivityLogger.of(this).verbose("检查预加载广告状态: $isAdReady")
            when {
                isAdReady -> {
                    // 如果广告已经加载，直接开启广告
                    ActivityLogger.of(this).debug("发现预加载的广告，立即展示")
                    // Completion is empty; the page closes through onAdDismissed.
                    adManager.show(this) { }
                }

                adManager.checkShowConditions() -> {
                    // 广告未就绪但满足展示条件，开始加载广告
                    ActivityLogger.of(this).debug("没有预加载广告但可以展示，触发加载")
                    // The page stays open here. It closes from the callback set in onCreate when
                    // loading fails or the ad is dismissed.
                    adManager.showAd()
                }

                else -> {
                    // 广告未就绪且不满足展示条件，直接关闭页面
                    ActivityLogger.of(this).debug("插屏广告展示条件不满足，直接关闭页面")
                    finishIfNotFinishing()
                }
            }
        } catch (e: Exception) {
            ActivityLogger.of(this).error("处理广告展示请求时发生错误，直接关闭页面", e)
            finishIfNotFinishing()
        }
    }

    companion object {
        /**
         * Opens the detail page of a channel that the user sees as a member or visitor; the
         * channel's id is kept as the last one opened.
         */
        @JvmStatic
        fun openJoinChannel(context: Context, item: ChannelListViewItem) {
            // Saves the id under the same key loadChannelFromIntent falls back to when the extra
            // is missing.
            CommonUtils.saveObject(context, item.id, "channelId")
            // The extra key matches the one loadChannelFromIntent reads.
            context.startActivity(Intent(context, JoinDetailChannelActivity::class.java).putExtra("extra_channel_data_item_type", item))
        }
    }

    /**
     * 如果 Activity 没有结束则关闭
     */
    fun finishIfNotFinishing() {
        // Several paths can ask to close (ad failure, dismissal, conditions not met, errors), so
        // repeat calls are ignored.
        if (!isFinishing) {
            finish()
        }
    }

    override fun onDestroy() {
        // Clears the callback set in onCreate, which captures this activity, before the activity
        // is torn down.
        adManager.setCallback(null)
        super.onDestroy()
    }
}
