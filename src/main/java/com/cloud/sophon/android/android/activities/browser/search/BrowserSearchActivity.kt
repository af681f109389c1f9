/*
 * Hosts the browser search screen and decides whether an interstitial ad is shown before the page
 * closes. initBrowser copies the incoming BrowserSearchIntentItem into the view model state,
 * registers the back handler, and gives the shared ad manager a callback that finishes the
 * activity when an ad is dismissed. Both a back press and a non-OK result from a launched activity
 * run handleAdDisplay. That method shows a ready ad, asks the manager to show one, or closes the
 * page. The callback is cleared in onDestroy only when the activity is really finishing.
 */
package com.cloud.sophon.android.android.activities.browser.search

import android.app.Activity
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads4.ActivityStack2
import app.ads4.InterstitialAdLoadManager
import app.ads4.SignUpUiState
import app.browser.search.SearchObserverScope
import app.browser.search.BrowserSearchScreen
import app.browser.search.BrowserSearchViewModel
import com.cloud.sophon.android.android.activities.browser.base.BaseBrowserActivity
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.intent.BrowserSearchIntentItem
import app.browser.IntentExtras
import kotlinx.coroutines.launch
import app.log.JsonLogger
import log.logError
import log.logInfo
import log.logVerbose

class BrowserSearchActivity : BaseBrowserActivity() {

    override val viewModel: BrowserSearchViewModel by viewModels()
    
    // 使用单例模式，但要注意正确管理生命周期
    val adManager = InterstitialAdLoadManager.getInstance()
    /**
     * Stops resultLauncher from starting a second ad flow while one is still running. The finally
     * block resets it whether handleAdDisplay returns or throws.
     */
    var hasPendingResult = false

    /**
     * Only non-OK results start the ad flow; a RESULT_OK result is ignored here.
     */
    val resultLauncher = registerForActivityResult(

            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // 检查是否已经有其他地方处理了前一个结果
                if (hasPendingResult) return@registerForActivityResult
                hasPendingResult = true
                // 执行广告展示逻辑
                lifecycleScope.launch {
                    try {
                        handleAdDisplay()
                    } finally {
                        hasPendingResult = false
                    }
                }
            }
        }
    /**
     * Enabled from the start, so every back press goes to handleExit instead of the default
     * finish. The page then closes only through the ad callback or closeSearchPage.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleExit()
        }
    }


    @Composable
    override fun ProvideContent() {
        BrowserSearchScreen(viewModel)
    }

    override fun initBrowser() {
        // 启用 Edge-to-Edge 显示
        enableEdgeToEdge()
        // 注册返回键回调
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // Runs before the intent is read, so other activities are finished whatever the intent
        // type. TOP_TASK calls it a second time.
        ActivityStack2.finishOtherActivities()


        // 获取意图传递过来的数据
        val intentItem = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            IntentExtras.getBrowserSearchItem(intent)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("extra_browser_search_intent_item") as? BrowserSearchIntentItem
        }
        // With no item, the view model keeps its default intent type, tab and search key.
        if (intentItem != null) {
            // 更新意图类型状态
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                currentIntentType = intentItem.type,
                currentTabModel = intentItem.tabModel
            )
            when(intentItem.type){
                BrowserIntentType.NEW_TAB,
                BrowserIntentType.RESULT -> {
                }
                BrowserIntentType.DATA -> {
                    // A DATA intent with a null title leaves the current search key unchanged.
                    intentItem.title?. let {
                        viewModel.mutableState.value = viewModel.mutableState.value.copy(
                            currentSearchKey = it
                        )
                    }

                }
                BrowserIntentType.NO_DATA -> {
                }
                BrowserIntentType.TOP_TASK -> {
                    ActivityStack2.finishOtherActivities()
                }
            }

        }

        // 初始化广告管理器并设置回调
        logInfo("开始初始化插屏广告管理器")
        // A dismissed ad is the normal exit path after an ad is shown. The isFinishing check
        // avoids a second finish.
        adManager.setCallback(object : SignUpUiState {
            override fun onAdDismissed() {
                if (!isFinishing) {
                    finish()
                }
            }
        })
        logInfo("插屏广告管理器初始化完成，回调已设置")

        // 调试日志：确认回调对象已设置
        logVerbose("回调对象: ${adManager.callback != null}")

        // SearchObserverScope is restarted each time the activity returns to STARTED and cancelled
        // when it stops.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SearchObserverScope(this@BrowserSearchActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from activities started through resultLauncher.
        viewModel.loadRecommendations()
    }

    /**
     * 处理广告展示流程
     */
    suspend fun handleAdDisplay() {
        try {
            // 检查预加载广告状态
            val isAdReadyResult = adManager.isAdReady()
            logVerbose("检查预加载广告状态: $isAdReadyResult")

            if (isAdReadyResult) {
                // 展示预加载的广告
                logInfo("发现预加载的广告，立即展示")
                // The completion lambda is empty, so closing depends on the onAdDismissed callback
                // set in initBrowser.
                adManager.show(this@BrowserSearchActivity) { }
            } else {
                // 检查展示条件并执行
                val conditionShowAd = adManager.checkShowConditions()
                if (conditionShowAd) {
                    logInfo("没有预加载广告但可以展示，触发加载")
                    // This branch does not close the page itself; it stays open until the manager
                    // reports a dismissal through the callback.
                    adManager.showAd()
                } else {
                    // 展示条件不满足，直接关闭页面
                    logInfo("插屏广告展示条件不满足，直接关闭页面")
                    closeSearchPage()
                }
            }
        } catch (e: Exception) {
            // Any failure in the ad checks falls back to closing, so the back press still leaves
            // the page.
            logError("处理广告展示请求时发生错误，直接关闭页面", e)
            closeSearchPage()
        }
    }

    /**
     * 处理退出逻辑
     */
    fun handleExit() {
        logInfo("处理退出操作（包含插屏广告）")
        lifecycleScope.launch {
            handleAdDisplay()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // 清理回调
        if (isFinishing) {
            logInfo("Activity正在结束，清理插屏广告回调")
            adManager.setCallback(null)
        }
    }

    /**
     * 关闭搜索页面
     */
    fun closeSearchPage() {
        // Guards against finishing twice when the ad callback and this path both run.
        if (!isFinishing) {
            JsonLogger.logInfo("关闭搜索页面")
            finish()
        }
    }
}
