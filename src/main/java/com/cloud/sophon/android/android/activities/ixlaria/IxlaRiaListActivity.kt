/*
 * Shows a received share as a directory screen on top of DirectoryOperationActivity, with back
 * presses routed through an interstitial-ad check before leaving. onCreate copies the share
 * details from the intent extra into the single ReceiveShareViewModel, starts its loads, and wires
 * both the back callback and the ad manager's callback to end in finishToMain. The same view model
 * feeds the Compose screen, the base class's collectors through the viewModel override, and the
 * ixlaRiaLifecycle event loop. The activity joins ActivityStack in onCreate and leaves it in
 * onDestroy, and the ad callback is cleared only when the activity is really finishing.
 */
package com.cloud.sophon.android.android.activities.ixlaria

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import ads.ActivityStack
import app.ads4.InterstitialAdLoadManager
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import edgetoedge.setupEdgeToEdge
import kotlinx.coroutines.launch
import logging.log
import logging.logE
import shareintent.getDirectoryIntentItem
import app.ixlaria.ReceiveShareViewModel
import app.ixlaria.IxlaRiaListScreen
import app.ixlaria.ixlaRiaLifecycle

/**
 * 接收分享文件的页面，采用 AndroidX Compose 开发。
 */
class IxlaRiaListActivity : DirectoryOperationActivity() {

    /**
     * One activity-scoped instance; the viewModel override and ProvideContent both return this
     * same object, so state written here in onCreate is what the screen and base collectors read.
     */
    private val receiveShareViewModel: ReceiveShareViewModel by viewModels()

    /** The overlay and the base activity's collectors work on the same view model. */
    override val viewModel: ReceiveShareViewModel get() = receiveShareViewModel

    // 获取 InterstitialAdLoadManager 实例
    val interstitialAdManager = InterstitialAdLoadManager.getInstance()

    private var hasAdBeenChecked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setupEdgeToEdge(null, 3)

        // 添加到 ActivityStack 跟踪管理
        ActivityStack.activities.add(this)

        // 添加新的返回键回调
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // 使用基类的绑定服务（仅当需要时）
        bindServiceIfNeeded()

        // 处理 Activity 的跳转参数
        val intentItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the helper reads the extra; below it the untyped legacy getter
            // is used with a safe cast, so a missing extra or one of another type gives null
            // instead of throwing.
            intent.getDirectoryIntentItem()
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("extra_directory_intent_item") as? IxlaRiaIntentItem
        }
        // Without a usable extra the state keeps its defaults and loadDirectoryListType is not
        // started, but the loads below still run.
        if (intentItem != null) {
            val state = receiveShareViewModel.mutableState
            // Every field is written in one copy, so collectors see a single state change rather
            // than ten partial ones.
            state.value = state.value.copy(
                title = intentItem.fileName,
                isShareUserInit = intentItem.isShareUserInit,
                email = intentItem.email,
                nickname = intentItem.nickname,
                expireTime = intentItem.expireTime,
                isWillExpire = intentItem.isWillExpire,
                localAvatarType = intentItem.localAvatarType,
                fromType = intentItem.fromType,
                shareId = intentItem.shareId,
                directoryId = intentItem.directoryId
            )
            // 调用主目录类型接口，异步执行，不阻塞主线程
            receiveShareViewModel.loadDirectoryListType()
        }

        receiveShareViewModel.loadAffiliateInfo()

        // 检查插屏广告状态
        receiveShareViewModel.checkInterstitialAdState()

        // 加载推荐频道列表
        receiveShareViewModel.loadRecommendChannels()

        log("开始初始化插屏广告管理器")

        // 设置广告回调
        interstitialAdManager.setCallback {
            // Whatever the manager reports through this callback ends in finishToMain. It is
            // cleared in onDestroy only when isFinishing is true.
            finishToMain()
        }

        log("插屏广告管理器初始化完成，回调已设置")
        // The view model's share events (preview, search, web pages, e-mail, exit) while started.
        lifecycleScope.launch { ixlaRiaLifecycle() }
        // This collector only logs isAdShow on each new state and changes nothing.
        lifecycleScope.launch {
            launch {
                receiveShareViewModel.state.collect { newState ->
                    log("刷新广告有效持续时间: ${newState.isAdShow}")
                }
            }
        }
    }

    /**
     * super runs first. If the activity is destroyed without finishing, for example when the
     * system recreates it, the ad callback is left set.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 检测页面是否真正退出，而不是被其它 Activity 覆盖去打开新的页面
        if (isFinishing) {
            // 移除回调
            log("Activity正在结束，清理插屏广告回调")
            interstitialAdManager.setCallback(null)
        }

        // 从 ActivityStack 中移除
        ActivityStack.activities.remove(this)
    }

    /**
     * Runs on every resume, including the first, so recommended channels are requested twice on
     * launch: once in onCreate and once here.
     */
    override fun onResume() {
        super.onResume()
        // 统计页面展示
        AnalyticsTracker.logEvent(
            "share_page_show",
            mapOf(
                "content" to ""
            )
        )

        // 刷新推荐频道
        receiveShareViewModel.loadRecommendChannels()
    }

    /**
     * 返回首页的方法
     */
    fun finishToMain() {
        // When this activity is the root of its task, finishing alone would leave the task empty,
        // so MainActivity is started before finishing.
        if (isTaskRoot) {
            // 是根 Activity，需要手动启动
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            // 不是根 Activity，直接关闭
            finish()
        }
    }

    /**
     * 统一的退出处理方法：在退出时检查并展示插屏广告
     */
    private fun handleExit() {
        log("处理退出操作（包含插屏广告）")

        // 启动协程来检查并展示广告
        lifecycleScope.launch {
            // Any exception from the manager calls falls through to finishToMain, so a back press
            // never leaves the user stuck on the page.
            try {
                // 检查是否有已加载的广告
                val isAdReady = interstitialAdManager.isAdReady()
                log("检查预加载广告状态: $isAdReady")
                // Three outcomes. A preloaded ad is shown with an empty dismiss handler, an
                // allowed but unloaded ad goes through showAd, and otherwise the page closes right
                // away.
                if (isAdReady) {
                    // 有预加载的广告，直接展示
                    log("发现预加载的广告，立即展示")

                    // 使用 interstitialAdManager 展示广告
                    interstitialAdManager.show(
                        this@IxlaRiaListActivity,
                        onAdDismissed = {}
                    )
                } else {
                    // 检查是否符合广告展示条件
                    val canShowAd = interstitialAdManager.checkShowConditions()
                    if (canShowAd) {
                        log("没有预加载广告但可以展示，触发加载")

                        // 展示广告
                        interstitialAdManager.showAd()
                    } else {
                        log("插屏广告展示条件不满足，直接关闭页面")

                        // 直接退出应用，返回主界面
                        finishToMain()
                    }
                }
            } catch (e: Exception) {
                logE("处理广告展示请求时发生错误，直接关闭页面", e)

                // 即使出现异常，也要确保页面正常关闭
                finishToMain()
            }
        }
    }

    /**
     * 返回按钮处理回调
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from construction, so the system's default back handling never
        // runs here; the page only closes through the finishToMain paths in handleExit or the ad
        // callback.
        override fun handleOnBackPressed() {
            // 检查是否需要展示广告
            handleExit()
        }
    }

    @Composable
    override fun ProvideContent() {
        IxlaRiaListScreen(viewModel = receiveShareViewModel)
    }

    /** Set once a preloaded interstitial is handed to show() (AdCheckCoroutine). */
    var isAdLoaded = false

    /**
     * Both functions run the same instance handleExit, so callers from outside get the same ad
     * check as the back button.
     */
    companion object {
        /** Leaves the screen through the interstitial check (ShareEventHandler, ReloadCoroutine). */
        fun handleExit(activity: IxlaRiaListActivity) = activity.handleExit()

        fun checkAndShowAd(activity: IxlaRiaListActivity) = activity.handleExit()
    }
}
