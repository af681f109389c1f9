/*
 * Plays an audio preview, chosen from a list of items, with an ExoPlayer that the activity owns.
 * onCreate takes the PreviewListIntentItem from SharedDataCache and seeds the view model's audio,
 * detail and navigation state. It then registers for network changes, builds the player and runs
 * PreviewAudioStartLambda each time the activity is started. The view model drives playback
 * through playerEventFlow, which collectSharedFlow and prepare carry out, while the repeat mode
 * follows audioState and pollPlaybackPosition reports the position back every 100 ms. onStop
 * pauses the player, and onDestroy releases it, drops the cached intent item and unregisters the
 * network callback.
 */
package com.cloud.sophon.android.android.activities.channel.detail.preview.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.channel.preview.ActionOpenSearch
import app.channel.preview.NetworkCallbackAdapter
import app.channel.preview.OnChangeSpeedClick
import app.channel.preview.OnSeekTo
import app.channel.preview.PreviewAudioStartLambda
import app.channel.preview.PreviewAudioViewModel
import app.channel.preview.ShareDialogContent
import app.channel.preview.StartPreparePlay
import app.channel.preview.UpdatePlayCurrentPosition
import app.core.base.CommonUtils
import app.files.SharedDataCache
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.preview.PreviewPlayerListener
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.enums.PlayMode
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import edgetoedge.EdgeToEdgeHelper
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreviewAudioChannelActivity : DirectoryOperationActivity() {

    override val viewModel: PreviewAudioViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        CommonUtils.PreviewAudioChannelScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        //initIntent
        val currentHandledIntent = SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem
        if(currentHandledIntent!=null){
            //当前预览列表内容集合
            val previewListItems: List<PreviewListItem> = currentHandledIntent.previewList
            // initIndex must lie inside previewList: with 3 items, initIndex 3 throws
            // IndexOutOfBoundsException.
            val originalItem = previewListItems[currentHandledIntent.initIndex]

            // The share button is hidden when the starting item itself came from a share.
            viewModel.updateAudioState {
                it.copy(
                    isPlaying=true,
                    isShowShareButton=!originalItem.isFromShare
                )
            }
            // Besides the list and starting item, the detail state keeps a reference to this
            // activity instance.
            viewModel.updateDetailState {
                it.copy(
                    channelListViewItem = BrineVanListChannelActivity.channelListItem,
                    initIndex = currentHandledIntent.initIndex,
                    currentItem = originalItem,
                    previewList = currentHandledIntent.previewList,
                    activity=this@PreviewAudioChannelActivity,
                )
            }
            // The stored channel id is only a fallback for when no channel was opened from the
            // list. hasPreference is checked first because the loaded value is cast to a non-null
            // String.
            if(BrineVanListChannelActivity.channelListItem==null){
                if(CommonUtils.hasPreference(this, "channelId")){
                    val ch_id = CommonUtils.loadObject(this, "channelId") as String
                    viewModel.setChannelId(ch_id)
                }
            }
            // Gets the position and the list size, for example index 2 of 5 items.
            viewModel.updateNavigationState(currentHandledIntent.initIndex, currentHandledIntent.previewList.size)
            viewModel.updateCurrentItem()
            ServiceUtils.logTagFor(viewModel)
            JsonLogger.logVerbose("Preview initWithIntent --> status:AUDIO , Data:${currentHandledIntent}")
        }
        // Recreated (e.g. rotated): the cached item is gone, so the kept view model is pointed at this instance.
        if (savedInstanceState != null) {
            viewModel.updateDetailState { it.copy(activity = this@PreviewAudioChannelActivity) }
        }
        val connectivityManager: ConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The callback is kept in networkCallback so that onDestroy can unregister it; below
            // API N networkCallback stays null.
            connectivityManager.registerDefaultNetworkCallback(NetworkCallbackAdapter(this, connectivityManager, 0).also { networkCallback = it })
        } else {
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            // Below API N the deprecated CONNECTIVITY_ACTION broadcast is observed instead.
            registerReceiver(ObserveNetworkChanges2(this, connectivityManager), intentFilter)
        }
        //EXOplayer
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1000, 50000, 1000, 1000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        // With decoder fallback enabled, ExoPlayer tries a lower-priority decoder when the first
        // one fails to initialise.
        val renderersFactory = DefaultRenderersFactory(this).setEnableDecoderFallback(true)
        // The load control above starts playback once 1 s is buffered, including after a rebuffer,
        // and buffers up to 50 s. It lets these durations take precedence over the byte-size
        // limit.
        exoPlayer = ExoPlayer.Builder(this)
            .setLoadControl(loadControl)
            .setRenderersFactory(renderersFactory)
            .build()
        exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT)
        // The listener is created with the activity, so it must be removed before release in
        // onDestroy.
        exoPlayer.addListener(playerListener)
        lifecycleScope.launch {
            // The collectors restart each time the activity reaches STARTED and stop when it drops
            // below STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                PreviewAudioStartLambda(this, this@PreviewAudioChannelActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards the case where onCreate never reached building the player.
        if (::exoPlayer.isInitialized) {
            exoPlayer.removeListener(playerListener)
            exoPlayer.setPlayWhenReady(false)
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
            exoPlayer.release()
        }
        // This also runs on recreation, so a recreated activity finds no cached item and relies on
        // the retained view model instead.
        SharedDataCache.removeData("extra_preview_intent_item")
        // Null below API N, where nothing was registered with ConnectivityManager.
        networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
    }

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

    lateinit var exoPlayer: ExoPlayer

    val playerListener = PreviewPlayerListener(this, 1)

    /** The default-network callback registered in onCreate, unregistered in onDestroy. */
    private var networkCallback: NetworkCallbackAdapter? = null


    class ObserveNetworkChanges2(activity: PreviewAudioChannelActivity, private val connectivityManager: ConnectivityManager) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val network = connectivityManager.getActiveNetwork()
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        }
    }

    /**
     * Keeps the player's repeat mode on the play mode that the view model holds.
     */
    suspend fun collectEvents(viewModel: PreviewAudioViewModel) {
        viewModel.audioState.collect {
            // Only SINGLE_LOOP repeats, and it repeats the one track; every other mode plays the
            // current track once.
            exoPlayer.repeatMode = if (it.playModel == PlayMode.SINGLE_LOOP) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
    }

    /**
     * Carries out the view model's player events on the player.
     */
    suspend fun collectSharedFlow() {
        // Runs until its coroutine is cancelled; each event acts on the player directly.
        viewModel.playerEventFlow.collect { event ->
            when (event) {
                is StartPreparePlay -> prepare(event.item)
                // The play/pause button.
                ShareDialogContent -> if (exoPlayer.isPlaying) exoPlayer.pause() else exoPlayer.play()
                // The restart button: the current track again from its start.
                ActionOpenSearch -> {
                    // Seeking to 0 alone would leave a paused player paused, so playWhenReady is
                    // set as well.
                    exoPlayer.seekTo(0L)
                    exoPlayer.playWhenReady = true
                }
                is OnSeekTo -> exoPlayer.seekTo(event.position)
                is OnChangeSpeedClick -> exoPlayer.setPlaybackSpeed(event.item.speed)
            }
        }
    }

    /**
     * A downloaded file plays from disk; otherwise the preview URL is streamed with the item's
     * headers. content:// paths go through DefaultDataSource as they are.
     */
    fun prepare(item: PreviewListItem) {
        val uri = when {
            // content URIs are checked first so that they are never wrapped by Uri.fromFile. A
            // path such as "/sdcard/a.mp3" becomes a file URI only when isLocalFileExists is true;
            // otherwise the preview URL is used.
            item.localFilePath.startsWith("content://") -> Uri.parse(item.localFilePath)
            item.isLocalFileExists && item.localFilePath.isNotEmpty() -> Uri.fromFile(File(item.localFilePath))
            else -> Uri.parse(item.filePreviewUrl)
        }
        // DefaultDataSource picks the file, content or HTTP source by URI scheme, so the item's
        // headers only reach HTTP requests.
        val http = DefaultHttpDataSource.Factory().setDefaultRequestProperties(item.fileUrlHeaders)
        val source = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(this, http))
            .createMediaSource(MediaItem.fromUri(uri))
        // setMediaSource replaces whatever was loaded before, so each StartPreparePlay switches
        // the player to the new item.
        exoPlayer.setMediaSource(source)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    suspend fun pollPlaybackPosition() {
        // The state is checked before each read, so the loop ends within one 100 ms delay of the
        // activity dropping below STARTED, or sooner if the coroutine is cancelled during the
        // delay.
        while (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // currentPosition is in milliseconds within the current item.
            viewModel.handleIntent(UpdatePlayCurrentPosition(exoPlayer.currentPosition))
            delay(100) // 每隔100ms获取一次当前位置
        }
    }

}
