package com.cloud.sophon.android.android.activities.channel.detail.preview.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bot.binding.ActionCollector
import app.channel.preview.NetworkCallbackAdapter
import app.channel.preview.PreviewAudioViewModel
import app.channel.preview.RepeatOnStartedCollector
import app.channel.preview.UpdatePlayCurrentPosition
import app.core.base.CommonUtils
import app.files.SharedDataCache
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.player.ExoPlayerBuilder
import app.player.LoadControlConfig
import app.player.MediaCodecSelectorBuilder
import app.player.RenderMode
import app.player.VideoPlayer
import app.preview.PreviewPlayerListener
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import edgetoedge.EdgeToEdgeHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import previewaudio.showPreviewAudioScreen

class PreviewAudioChannelActivity : DirectoryOperationActivity() {

    val viewModel: PreviewAudioViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        showPreviewAudioScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        //initIntent
        val currentHandledIntent = SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem
        if(currentHandledIntent!=null){
            //当前预览列表内容集合
            val previewListItems: List<PreviewListItem> = currentHandledIntent.previewList
            // initIndex must lie within previewList, or this lookup throws before any state is
            // set.
            val originalItem = previewListItems[currentHandledIntent.initIndex]

            viewModel.updateState {
                it.copy(
                    isPlaying=true,
                    isShowShareButton=!originalItem.isFromShare()
                )
            }
            viewModel.updateDetailState {
                it.copy(
                    channelListViewItem = BrineVanListChannelActivity.channelListItem,
                    initIndex = currentHandledIntent.initIndex,
                    item = originalItem,
                    previewList = currentHandledIntent.previewList,
                    activity=this@PreviewAudioChannelActivity,
                )
            }
            // The stored channel id is used only when no channel was opened from the list. If no
            // preference exists either, no channel id is set here.
            if(BrineVanListChannelActivity.channelListItem==null){
                if(CommonUtils.hasPreference(this, "channelId")){
                    val ch_id = CommonUtils.loadObject(this, "channelId") as String
                    viewModel.setChannelId(ch_id)
                }
            }
            viewModel.updateNavigationState(currentHandledIntent.initIndex, currentHandledIntent.previewList.size)
            viewModel.updateCurrentItem()
            ServiceUtils.logTagFor(viewModel)
            JsonLogger.logVerbose("Preview initWithIntent --> status:AUDIO , Data:${currentHandledIntent}")
        }
        // API 24 and later get a default-network callback; older releases fall back to the
        // CONNECTIVITY_ACTION broadcast.
        val connectivityManager: ConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(NetworkCallbackAdapter(this, connectivityManager, 0))
        } else {
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(ObserveNetworkChanges2(this, connectivityManager), intentFilter)
        }
        //EXOplayer
        val config = LoadControlConfig()
        val loadControl = config
            .setBufferDurationsMs(1000, 50000, 1000, 1000)
            .setPrioritizeTimeOverSizeLoading(true)
            .build()
        val mediaCodecSelector = MediaCodecSelectorBuilder(this)
            .setDecoderFallback(true)
        val builder = ExoPlayerBuilder(this)
        builder.setLoadControl(loadControl)
        builder.setMediaCodecSelector(mediaCodecSelector)
        exoPlayer = builder.build()
        exoPlayer.setRenderMode(RenderMode.DEFAULT)
        exoPlayer.addListener(playerListener)
        lifecycleScope.launch(block = RepeatOnStartedCollector(this))
    }

    /**
     * Listener removal comes first so no callbacks reach the activity while the player is stopped,
     * detached and released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::exoPlayer.isInitialized) {
            exoPlayer.removeListener(playerListener)
            exoPlayer.setPlayWhenReady(false)
            exoPlayer.stop()
            exoPlayer.detach()
            exoPlayer.release()
        }
        // Dropping the cached intent item stops a later preview from picking up this stale list.
        SharedDataCache.removeData("extra_preview_intent_item")
    }

    /**
     * Pausing on stop keeps audio from continuing while the activity is not visible.
     */
    override fun onStop() {
        super.onStop()
        pausePlayer()
    }

    fun pausePlayer() {
        if (::exoPlayer.isInitialized) {
            exoPlayer.setPlayWhenReady(false)
            exoPlayer.pause()
        }
    }

    /**
     * Assigned only in onCreate. The isInitialized checks let pausePlayer and onDestroy run safely
     * if it was never built.
     */
    lateinit var exoPlayer: VideoPlayer

    val playerListener = PreviewPlayerListener(this, 1)


    class ObserveNetworkChanges2(activity: PreviewAudioChannelActivity, private val connectivityManager: ConnectivityManager) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val network = connectivityManager.getActiveNetwork()
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
    }

    companion object Companion {

        /**
         * The loop ends once the activity drops below STARTED, so position updates stop in the
         * background. At 100 ms per pass that is about 10 updates per second.
         */
        suspend fun pollPlaybackPosition(activity: PreviewAudioChannelActivity) {
            while (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                activity.viewModel.handleIntent(UpdatePlayCurrentPosition(activity.exoPlayer.currentPosition()))
                delay(100) // 每隔100ms获取一次当前位置
            }
        }

        suspend fun collectSharedFlow(activity: PreviewAudioChannelActivity) {
            activity.viewModel.eventFlow.collect(ActionCollector(activity, 10))
        }
    }

}
