package com.cloud.sophon.android.android.activities.directorycompress

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.action.DirectoryCompressListScreen
import app.action.BackPressedAction
import app.action.RepeatOnStartedCoroutine
import app.action.DirectoryCompressListViewModel
import app.action.RestoreListTypeCoroutine
import app.action.LoadInterstitialAdCoroutine
import app.ads4.InterstitialAdLoadManager
import app.ads4.SignUpUiState
import app.action.LoadCoroutine
import app.action.PreviewExitAd
import app.bot.binding.BackPressedCallback
import app.files.SharedDataCache
import app.lifecycle2.logTagFor
import app.log.LogTags
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

class DirectoryCompressListActivity : DirectoryOperationActivity() {

    companion object {

        /** Back walks up the archive's directory stack; at its root the page exits (BackPressedCallback kind 10). */
        fun handleBackPressed(activity: DirectoryCompressListActivity) {
            activity.viewModel.handleIntent(BackPressedAction.instance)
        }

        /**
         * Runs in lifecycleScope, so the ad check is cancelled if the activity is destroyed first.
         */
        fun handleExit(activity: DirectoryCompressListActivity) {
            activity.logTagFor().debug("处理退出操作（包含插屏广告）")
            activity.lifecycleScope.launch {
                checkPreloadedAd(activity)
            }
        }

        // 检查预加载广告，决定展示广告或关闭页面
        private suspend fun checkPreloadedAd(activity: DirectoryCompressListActivity) {
            // Any failure falls back to closing the page, so an ad error never blocks exit.
            try {
                // 检查预加载广告是否已经准备好
                val isAdReady = activity.adManager.isAdReady()
                activity.logTagFor().info("检查预加载广告状态: ${isAdReady}")

                if (isAdReady) {
                    activity.logTagFor().debug("发现预加载的广告，立即展示")
                    activity.adManager.show(activity) { activity.closePage() }
                } else {
                    // 没有预加载的广告，检查展示条件
                    val canShow = activity.adManager.checkShowConditions()
                    if (canShow) {
                        activity.logTagFor().debug("没有预加载广告但可以展示，触发加载")
                        // The SignUpUiState set in onCreate shows it once loaded and closes the page afterwards.
                        activity.isWaitingForAdShow = true
                        activity.adManager.showAd()
                    } else {
                        activity.logTagFor().debug("插屏广告展示条件不满足，直接关闭页面")
                        activity.closePage()
                    }
                }
            } catch (e: Exception) {
                activity.logTagFor().error("处理广告展示请求时发生错误，直接关闭页面", e)
                activity.closePage()
            }
        }
    }

    override val viewModel: DirectoryCompressListViewModel by viewModels()

    /**
     * Shared singleton, so the callback set here stays on it beyond this activity until it is
     * replaced or cleared.
     */
    val adManager = InterstitialAdLoadManager.getInstance()

    /** Set while the exit waits for an interstitial to load; the ad callbacks then finish the page. */
    var isWaitingForAdShow = false

    /** Called by the ad callbacks once the interstitial closed or failed. */
    fun finishPage() = closePage()

    @Composable
    override fun ProvideContent() {
        DirectoryCompressListScreen(viewModel)
    }

    private val backPressedCallback = BackPressedCallback(this, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        bindServiceIfNeeded()

        // 注册拦截返回键的处理
        this@DirectoryCompressListActivity.onBackPressedDispatcher.addCallback(this, backPressedCallback)

        logTagFor().debug("开始初始化插屏广告管理器")
        // What the exit waits on: a loaded ad is shown, and closing it or a failed load closes the
        // page; after a show the preview-exit slot is reloaded.
        val ads = object : SignUpUiState {
            override fun onAdLoaded() {
                if (isWaitingForAdShow) lifecycleScope.launch { LoadCoroutine(this@DirectoryCompressListActivity).run() }
            }

            override fun onAdFailedToLoad() {
                if (isWaitingForAdShow) finishPage()
            }

            override fun onAdDismissed() {
                if (isWaitingForAdShow) finishPage()
                isWaitingForAdShow = false
                lifecycleScope.launch { PreviewExitAd(this@DirectoryCompressListActivity).run() }
            }
        }
        this.adManager.setCallback(ads)
        logTagFor().debug("插屏广告管理器初始化完成，回调已设置")

        val compressListViewModel = viewModel

        compressListViewModel.viewModelScope.launch { LoadInterstitialAdCoroutine(this, compressListViewModel) }

        // 获取预览列表数据
        val previewListIntentItem: PreviewListIntentItem? =
            SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem

        previewListIntentItem?.run {
            val item = previewList.getOrNull(initIndex)
            compressListViewModel._state.value = compressListViewModel._state.value.copy(
                currentItem = item, title = item?.fileName ?: "", fileId = item?.fileId ?: ""
            )
            compressListViewModel.pendingPreview = true
        }

        lifecycleScope.launch { RepeatOnStartedCoroutine(this@DirectoryCompressListActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared only when finishing; on recreation, the next instance's onCreate installs its
        // own callback.
        if (isFinishing) {
            logTagFor().debug("Activity正在结束，清理插屏广告回调")
            adManager.setCallback(null)
        }

        // Removed on every destroy, including recreation, so a recreated instance's onCreate finds
        // no item unless one is stored again.
        SharedDataCache.removeData("extra_preview_intent_item")
    }
    
    override fun onResume() {
        super.onResume()

        if (viewModel.pendingPreview) {
            // Cleared before acting so the preview runs only once per request.
            viewModel.pendingPreview = false
            // 先恢复列表，再预览当前项
            viewModel.viewModelScope.launch {
                RestoreListTypeCoroutine(viewModel)
            }
        } else {
            // Otherwise repeats the last request to refresh on resume. Nothing happens if no
            // request has been made yet.
            viewModel.request?.let { request ->
                viewModel.loadDirectory(request)
            }
        }
    }

    /*
     * Steps that StartLoadingCoroutine runs while the page is started. The archive's listing loads, reloads on
     * resume and keeps its list type through onCreate and onResume, and DirectoryOperationActivity collects the view
     * model's events, toasts and picked files, so these only hold their place until the page stops.
     */

    suspend fun onLoadDirectoryListState(viewModel: DirectoryCompressListViewModel): Nothing = awaitCancellation()

    suspend fun onReloadDirectoryListState(viewModel: DirectoryCompressListViewModel): Nothing = awaitCancellation()

    suspend fun onDirectoryListSortState(viewModel: DirectoryCompressListViewModel): Nothing = awaitCancellation()

    fun closePage() {
        // Several exit paths can reach this method; once the activity is finishing, later calls do
        // nothing.
        if(isFinishing){
            return
        }

        LogTags.logTag.debug("关闭搜索页面")
        finish()
    }

}
