/*
 * Plays audio from a preview list handed over through SharedDataCache. onCreate seeds the view
 * model with the list, the starting index and the current item. It then registers for network
 * changes and builds an ExoPlayer with a small forward buffer and no back buffer. The suspend
 * functions below link the player and the view model both ways: play mode to repeat mode,
 * view-model events to a collector, and player position back to the view model about every 100 ms.
 * onStop pauses playback; onDestroy releases the player, the cache entry and the network callback.
 */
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.preview.audio.LifecycleLaunchLambda
import app.preview.audio.PreviewAudioContent
import app.preview.audio.PreviewAudioViewModel
import app.preview.audio.SetPlayTrackIndex
import app.preview.audio.syncBottomSheetState
import app.audio.PlaylistBottomSheet
import com.cloud.sophon.android.android.models.enums.PlayMode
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
import app.channel.preview.NetworkCallbackAdapter
import app.preview.PreviewPlayerListener

class PreviewAudioActivity : DirectoryOperationActivity() {
    val audioViewModel: PreviewAudioViewModel by viewModels()
    /**
     * The base class sees the same instance as this activity.
     */
    override val viewModel get() = audioViewModel

    lateinit var exoPlayer: ExoPlayer

    /**
     * Attached to the player when it is built and detached in onDestroy before release.
     */
    val playerListener = PreviewPlayerListener(this, 3)

    /** The default-network callback registered in onCreate, unregistered in onDestroy. */
    private var networkCallback: NetworkCallbackAdapter? = null

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun ProvideContent() {
        // The sheet starts hidden. The LaunchedEffect re-runs the sync each time
        // isShowBottomSheetDialog changes, not on other state changes.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        val state = audioViewModel.state.collectAsState()
        LaunchedEffect(state.value.isShowBottomSheetDialog) { syncBottomSheetState(sheetState, state) }
        // A null previewList shows an empty playlist. Picking row n sends SetPlayTrackIndex(n).
        PlaylistBottomSheet(state.value.currentTrackIndex, state.value.previewList ?: emptyList(), { audioViewModel.onIntent(SetPlayTrackIndex(it)) }, sheetState) {
            PreviewAudioContent(audioViewModel, rememberCoroutineScope(), sheetState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)

        SharedDataCache.cache["extra_preview_intent_item"]?.let {

            if ( it is PreviewListIntentItem ) {
                with(audioViewModel) {
                    // initIndex must be a valid index into previewList, or this throws. For
                    // example, a list of 3 accepts 0 to 2.
                    val currentItem = it.previewList[it.initIndex]
                    // isLoading starts true. The share button is hidden for items that came from a
                    // share.
                    _state.value = _state.value.copy(
                        currentItem = currentItem,
                        previewList = it.previewList,
                        currentTrackIndex = it.initIndex,
                        isLoading = true,
                        isShowShareButton = !currentItem.isFromShare,
                    )

                    updateNavigationState(it.initIndex, it.previewList.size)
                    refreshCurrentItem()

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
        // From API 24 the default-network callback is used and kept in the field, so onDestroy can
        // unregister it. Older versions register a connectivity broadcast receiver instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            val networkCallback = NetworkCallbackAdapter(this, connectivityManager, 1)
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
            this.networkCallback = networkCallback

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

        // The builder checks the buffer order: 0 ≤ playback-start buffers (1000 ms) ≤ minBufferMs
        // (1000 ms) ≤ maxBufferMs (50000 ms).
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)

        // Arguments are minBufferMs 1000, maxBufferMs 50000, and 1000 ms each before starting and
        // after a rebuffer. Time thresholds take priority over the allocator's size target. A back
        // buffer of 0 keeps nothing behind the playhead, so seeking back loads the media again.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(1000, 50000, 1000, 1000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .setBackBuffer(0, false)
            .build()

        // Decoder fallback lets the renderers try a lower-priority decoder when the first one
        // fails to initialise.
        val selector = DefaultRenderersFactory(this).apply {
            setEnableDecoderFallback(true)
        }

        val playerBuilder = ExoPlayer.Builder(this).apply {
            setLoadControl(loadControl)
            setRenderersFactory(selector)
        }

        exoPlayer = playerBuilder.build().apply {
            setVideoScalingMode(C.VIDEO_SCALING_MODE_DEFAULT)

            addListener(playerListener)
        }

        lifecycleScope.launch {
            LifecycleLaunchLambda(
                activity = this@PreviewAudioActivity,
            ).invoke(this)
        }
    }

    /**
     * Keeps the player's repeat and shuffle modes on the play mode that the view model holds.
     */
    suspend fun collectViewModelState(viewModel: PreviewAudioViewModel) {
        viewModel.state.collect {
            // Only SINGLE_LOOP repeats the current item; every other play mode sets
            // REPEAT_MODE_OFF. This collect suspends for as long as the state flow is collected.
            exoPlayer.repeatMode = if (it.playModel == PlayMode.SINGLE_LOOP) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
    }

    suspend fun collectPlaybackState() {
        audioViewModel.eventFlow.collect(PlayerEventCollector(this, 12))
    }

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
        // exoPlayer is lateinit, so the guard avoids an exception if onCreate never reached the
        // build. The listener is removed before stop and release, so teardown sends it no
        // callbacks.
        if (::exoPlayer.isInitialized) {
            exoPlayer.removeListener(playerListener)
            exoPlayer.setPlayWhenReady(false)
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
            exoPlayer.release()
        }
        SharedDataCache.removeData("extra_preview_intent_item")
        // Only non-null when the API 24+ branch registered a callback.
        networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
    }

    override fun onStop() {
        super.onStop()
        pausePlayer()
    }

    fun pausePlayer() {
        // Same lateinit guard as onDestroy. Clearing playWhenReady keeps playback from starting
        // again on its own once the player is ready.
        if ( ::exoPlayer.isInitialized) {
            exoPlayer.setPlayWhenReady(false)
            exoPlayer.pause()
        }
    }
}
