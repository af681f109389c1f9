package com.cloud.sophon.android.android.activities.channel

import app.ads4.SignUpUiState
import app.ads4.InterstitialAdLoadManager
import com.cloud.sophon.android.models.enums.InterstitialPosition
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import android.content.ClipData
import android.content.ClipboardManager
import app.channel.ChannelCreateEvent
import app.channel.OnItemClick
import app.channel.OnShareOperationTypeClick
import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import app.bot.binding.BackPressedCallback
import app.channel.ChannelListViewModel
import channel.channelScreen
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import edgetoedge.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import app.channel.AdCheckCoroutine
import logging.adLogdPrintDebug

/**
 * 频道列表（群组）页面的 Activity
 */
class ChannelActivity : BaseActivity() {

  val viewModel by viewModels<ChannelListViewModel>()
  var adFlagUnused = false
  val adManager = InterstitialAdLoadManager.getInstance()
  val backPressedCallback = BackPressedCallback(this, 7)

  /**
   * 收集 ViewModel 发出的事件
   */
  suspend fun observeChannelState() {
    viewModel.eventFlow.collect { event ->
      when (event) {
        // A channel row: its owner manages it on the detail page; others see it as a member or
        // visitor.
        is ChannelListViewItem -> openChannel(event)
        is OnItemClick -> openChannel(event.item)
        // A channel just created opens on its detail page.
        is ChannelCreateEvent -> {
          pendingChannelItem = event.item
          DetailChannelActivity.startChannelDetail(this, event.item)
        }
        // The channel's share link is copied for the share that follows.
        is OnShareOperationTypeClick -> {
          val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
          clipboard.setPrimaryClip(ClipData.newPlainText("", event.type))
        }
      }
    }
  }

  fun openChannel(item: ChannelListViewItem) {
    // The row is refreshed from the server when the list resumes.
    pendingChannelItem = item
    if (item.isOwner == 1) {
      DetailChannelActivity.startChannelDetail(this, item)
    } else {
      JoinDetailChannelActivity.openJoinChannel(this, item)
    }
  }

  /**
   * 退出页面时的插屏广告：已预加载且满足条件则先展示广告再关闭页面，否则直接关闭
   */
  suspend fun showExitInterstitial() {
    coroutineScope { AdCheckCoroutine(this@ChannelActivity)(this) }
  }

  /**
   * 处理插屏广告展示请求：已预加载则直接展示，满足条件则触发加载，否则关闭页面
   */
  suspend fun loadInterstitialOrFinish() {
    try {
      val isReady = adManager.isAdReady()
      adLogdPrintDebug("检查预加载广告状态: $isReady")
      if (isReady) {
        adLogdPrintDebug("发现预加载的广告，立即展示")
        adManager.show(this) {}
        // Returning keeps the page open while the ad shows, skipping both the load and the finish
        // branches.
        return
      }
      if (adManager.checkShowConditions()) {
        adLogdPrintDebug("没有预加载广告但可以展示，触发加载")
        adManager.loadAd(InterstitialPosition.CHANNEL_ALL)
      } else {
        adLogdPrintDebug("插屏广告展示条件不满足，直接关闭页面")
        exitPage()
      }
    } catch (e: Exception) {
      adLogdPrintDebug("处理广告展示请求时发生错误，直接关闭页面", e)
      exitPage()
    }
  }

  companion object {
    /**
     * 待刷新的频道条目，在 onResume 中交给 ViewModel 更新
     */
    @JvmField
    var pendingChannelItem: ChannelListViewItem? = null

    /**
     * Runs [observeChannelState] of [activity] on the given continuation, for the coroutine frames
     * that resume it.
     */
    @JvmStatic
    fun observeChannelState(activity: ChannelActivity, continuation: Continuation<Any?>): Any? =
      (suspend { activity.observeChannelState() }).startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Runs [loadInterstitialOrFinish] of [activity] on the given continuation.
     */
    @JvmStatic
    fun loadInterstitialOrFinish(activity: ChannelActivity, continuation: Continuation<Any?>): Any? =
      (suspend { activity.loadInterstitialOrFinish() }).startCoroutineUninterceptedOrReturn(continuation)
  }

  // [Compose Block]
  // [S] Compose UI
  @Composable override fun ProvideContent() {
    channelScreen(viewModel)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EdgeToEdgeHelper.enableEdgeToEdge(this, null, 3)
    // Tied to this activity's lifecycle, so the callback is removed when the activity is
    // destroyed.
    onBackPressedDispatcher.addCallback(this, backPressedCallback)
    AnalyticsTracker.logEvent("group_list_page_show", mapOf("content" to ""))

    adLogdPrintDebug("开始初始化插屏广告管理器")
    // A loaded interstitial is shown; once it is dismissed, or if none could be loaded, the page
    // closes.
    adManager.setCallback(object : SignUpUiState {
      override fun onAdLoaded() = adManager.show(this@ChannelActivity) {}
      override fun onAdFailedToLoad() = exitPage()
      override fun onAdDismissed() = exitPage()
    })
    adLogdPrintDebug("插屏广告管理器初始化完成，回调已设置")

    // 启动事件收集协程
    lifecycleScope.launch { observeChannelState() }
  }

  override fun onResume() {
    super.onResume()
    when {
      // Only an empty list triggers a load; a list already shown is not reloaded on resume.
      viewModel.state.value.channelList.isEmpty() -> viewModel.loadChannels() // 频道列表（群聊列表）为空时加载
    }
    // 有待刷新的频道条目时交给 ViewModel 更新
    if (pendingChannelItem != null) {
      // The field is static and not reset here, so the same item is passed again on every later
      // resume while it stays set.
      viewModel.updateChannelDetail(pendingChannelItem!!)
    }
  }

  /**
   * 页面尚未结束时关闭页面
   */
  fun exitPage() {
    // The guard stops a second finish when the ad callback and a fallback path both close the
    // page.
    if (!isFinishing) finish()
  }

  override fun onDestroy() {
    adManager.setCallback(null)
    super.onDestroy()
  }
}
