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
import app.action.DirectoryCompressListViewModel
import app.ads4.InterstitialAdLoadManager
import app.ads5.CallbackAdapter
import app.bot.binding.BackPressedCallback
import app.files.SharedDataCache
import app.lifecycle2.logTag
import app.log.LogTags
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import io.ktor.http.b_2
import kotlinx.coroutines.launch

class DirectoryCompressListActivity : DirectoryOperationActivity() {

    companion object {

        /**
         * Runs in lifecycleScope, so the ad check is cancelled if the activity is destroyed first.
         */
        fun handleExit(activity: DirectoryCompressListActivity) {
            activity.logTag.debug("处理退出操作（包含插屏广告）")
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
                activity.logTag.info("检查预加载广告状态: ${isAdReady}")

                if (isAdReady) {
                    activity.logTag.debug("发现预加载的广告，立即展示")
                    activity.adManager.show(activity, b_2(28))
                } else {
                    // 没有预加载的广告，检查展示条件
                    val canShow = activity.adManager.checkShowConditions()
                    if (canShow) {
                        activity.logTag.debug("没有预加载广告但可以展示，触发加载")
                        activity.adManager.showAd()
                    } else {
                        activity.logTag.debug("插屏广告展示条件不满足，直接关闭页面")
                        activity.closePage()
                    }
                }
            } catch (e: Exception) {
                activity.logTag.error("处理广告展示请求时发生错误，直接关闭页面", e)
                activity.closePage()
            }
        }
    }

    private val viewModel: DirectoryCompressListViewModel by viewModels()

    /**
     * Shared singleton, so the callback set here stays on it beyond this activity until it is
     * replaced or cleared.
     */
    private val adManager = InterstitialAdLoadManager.getInstance()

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

        logTag.debug("开始初始化插屏广告管理器")
        val ads = CallbackAdapter(this, 23)
        this.adManager.setCallback(ads)
        logTag.debug("插屏广告管理器初始化完成，回调已设置")

        val compressListViewModel = viewModel

        compressListViewModel.loadInterstitialAd()

        // 获取预览列表数据
        val previewListIntentItem: PreviewListIntentItem? =
            SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem

        previewListIntentItem?.run {
            compressListViewModel.updateCurrentItem(this)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared only when finishing; on recreation, the next instance's onCreate installs its
        // own callback.
        if (isFinishing) {
            logTag.debug("Activity正在结束，清理插屏广告回调")
            adManager.setCallback(null)
        }

        // Removed on every destroy, including recreation, so a recreated instance's onCreate finds
        // no item unless one is stored again.
        SharedDataCache.removeData("extra_preview_intent_item")
    }
    
    var pending = false
    override fun onResume() {
        super.onResume()

        if (viewModel.pendingPreview) {
            // Cleared before acting so the preview runs only once per request.
            viewModel.pendingPreview = false
            // 先恢复列表，再预览当前项
            viewModel.viewModelScope.launch {
                viewModel.restoreListType()
            }

            viewModel.stateFlow.value.currentItem?.let { currentItem ->
                viewModel.previewFile(currentItem)
            }
        } else {
            // Otherwise repeats the last request to refresh on resume. Nothing happens if no
            // request has been made yet.
            viewModel.lastRequest?.let { request ->
                viewModel.loadData(request)
            }
        }
    }

    private fun closePage() {
        // Several exit paths can reach this method; once the activity is finishing, later calls do
        // nothing.
        if(isFinishing){
            return
        }

        LogTags.logTag.debug("关闭搜索页面")
        finish()
    }

}
