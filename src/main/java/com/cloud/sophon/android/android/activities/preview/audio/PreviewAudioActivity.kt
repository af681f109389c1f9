package com.cloud.sophon.android.android.activities.preview.audio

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
import app.preview.audio.LifecycleLaunchLambda
import app.preview.audio.PreviewAudioViewModel
import app.preview.audio.UpdatePlayCurrentPosition
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import edgetoedge.EdgeToEdgeHelper
import events.PlayerEventCollector
import app.files.SharedDataCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.JsonLogger
import logging.TagHelper
import app.media.DefaultAllocator
import app.channel.preview.NetworkCallbackAdapter
import player.ExoPlayerBuilder
import player.LoadControlConfig
import player.MediaCodecSelectorBuilder
import player.RenderMode
import player.VideoPlayer
import app.preview.PreviewPlayerListener
import previewui.MediaView

/**
 * Audio preview whose playlist arrives through SharedDataCache.
 */
class PreviewAudioActivity : DirectoryOperationActivity() {
    val audioViewModel: PreviewAudioViewModel by viewModels()

    lateinit var exoPlayer: VideoPlayer

    /**
     * Created with the activity and detached from the player in onDestroy.
     */
    val playerListener = PreviewPlayerListener(this, 3)

    @Composable
    override fun ProvideContent() {
        MediaView(audioViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        SharedDataCache.dataMap["extra_preview_intent_item"]?.let {

            if ( it is PreviewListIntentItem ) {
                with(audioViewModel) {
                    // initIndex must be a valid index into previewList. An empty list or
                    // out-of-range index throws here.
                    val currentItem = it.previewList[it.initIndex]
                    uiState.value = uiState.value.copy(
                        currentFile = currentItem,
                        previewList = it.previewList,
                        currentIndex = it.initIndex,
                        isDataLoading = true,
                        isNotFromShare = !currentItem.isFromShare,
                    )

                    updateIndex(it.initIndex, it.previewList.size)
                    loadCurrentAudio()

                    TagHelper.tagOf(this)
                    JsonLogger.logVerbose(
                        "Preview initWithIntent --> status:AUDIO , Data:$it"
                    )
                }
            }
        }

        // listen network state
        val connectivityManager = this.getSystemService(
            Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 24+ gets a default-network callback. Older versions fall back to the connectivity
        // broadcast.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            val networkCallback = NetworkCallbackAdapter(this, connectivityManager, 1)
            connectivityManager.registerDefaultNetworkCallback(networkCallback)

        } else {
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            val networkReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val currentNetwork = connectivityManager.activeNetwork
                    val caps = connectivityManager.getNetworkCapabilities(currentNetwork)
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
            }
            registerReceiver(networkReceiver, intentFilter)
        }

        // These checks keep the buffer order: 0 ≤ playback-start buffers (1000 ms) ≤ minBufferMs
        // (1000 ms) ≤ maxBufferMs (50000 ms).
        LoadControlConfig.assertGreaterOrEqual(1000, 0, "bufferForPlaybackMs", "0")

        LoadControlConfig.assertGreaterOrEqual(1000, 0, "bufferForPlaybackAfterRebufferMs", "0")

        LoadControlConfig.assertGreaterOrEqual(1000, 1000, "minBufferMs", "bufferForPlaybackMs")

        LoadControlConfig.assertGreaterOrEqual(1000, 1000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")

        LoadControlConfig.assertGreaterOrEqual(50000, 1000, "maxBufferMs", "minBufferMs")

        val allocator = DefaultAllocator()

        val loadControl = LoadControlConfig(allocator, 1000, 1000, true, 0, false)

        val selector = MediaCodecSelectorBuilder(this).apply {
            // Lets playback try another decoder when the first one fails to initialise.
            enableDecoderFallback = true
        }

        val playerBuilder = ExoPlayerBuilder(this).apply {
            setLoadControl(loadControl)
            setCodecSelector(selector)
        }

        exoPlayer = playerBuilder.build().apply {
            setRenderMode(RenderMode.DEFAULT)

            addListener(playerListener)
        }

        lifecycleScope.launch {
            LifecycleLaunchLambda(
                activity = this@PreviewAudioActivity,
            )
        }
    }

    suspend fun collectPlaybackState() {
        audioViewModel.eventFlow.collect(PlayerEventCollector(this, 12))
    }

    /**
     * Pushes the position about 10 times a second (every 100 ms). The loop ends once the lifecycle
     * drops below STARTED.
     */
    suspend fun pollPlaybackPosition() {

        // Polling position change
        while (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            audioViewModel.onIntent(
                UpdatePlayCurrentPosition(exoPlayer.getCurrentPosition())
            )
            delay(100)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against a destroy after onCreate stopped before the player was assigned.
        if (::exoPlayer.isInitialized) {
            // The listener is removed first so teardown events don't reach it, and release comes
            // last because the player is unusable afterwards.
            exoPlayer.removeListener(playerListener)
            exoPlayer.setPlayWhenReady(false)
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
            exoPlayer.release()
        }
        SharedDataCache.removeData("extra_preview_intent_item")
    }

    override fun onStop() {
        super.onStop()
        // Also lets the polling loop end, since the state falls below STARTED.
        pausePlayer()
    }

    fun pausePlayer() {
        if ( ::exoPlayer.isInitialized) {
            exoPlayer.setPlayWhenReady(false)
            exoPlayer.pause()
        }
    }
}
