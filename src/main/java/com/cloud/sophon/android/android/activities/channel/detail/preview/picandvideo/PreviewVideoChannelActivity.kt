package com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.ContentDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import analytics.AnalyticsTracker
import app.ads4.InterstitialAdLoadManager
import app.bot.binding.BackPressedCallback
import app.files.SharedDataCache
import app.preview.NetworkStateCallback
import app.preview.PreviewOrientationListener
import app.preview.PreviewPlayerListener
import app.preview2.AdCheckAndCloseLambda
import app.preview2.ChannelInterstitialLambda
import app.preview2.LoadPreviewDataJob
import app.preview2.PreviewVideoChannelViewModel
import app.preview2.composeContentLambda
import app.preview2.UpdateCurrentPosition
import app.preview2.lifecycleStartLambda
import app.preview2.loadHlsSourceLambda
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.InterstitialPosition
import com.cloud.sophon.android.models.results.VideoSpeedupInfoResult
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.cache.CacheProvider
import okhttp3.OkHttpClient

/**
 * Plays a video of a channel. LinkOpener starts it with the preview list in
 * SharedDataCache["extra_preview_intent_item"]. A video with a stream of its own (m3u8) plays that
 * stream, any other one plays the file itself; leaving may show an interstitial first.
 */
@OptIn(UnstableApi::class)
class PreviewVideoChannelActivity : DirectoryOperationActivity() {

    override val viewModel: PreviewVideoChannelViewModel by viewModels()

    /** Built in onCreate. */
    lateinit var exoPlayer: ExoPlayer
    val isExoPlayerInitialized: Boolean get() = ::exoPlayer.isInitialized

    val adManager: InterstitialAdLoadManager = InterstitialAdLoadManager.getInstance()

    /** An interstitial is on screen. */
    var isAdShowing = false

    /** The user is leaving; a dismissed or failed interstitial closes the page. */
    var isExiting = false

    /** The item playing, and whether it plays its m3u8 stream. */
    var currentItem: PreviewListItem? = null
    var isM3u8 = false
    var hasStartedPlayback = false
    var isInitializing = true
    var isReady = false

    /** Load timing of the item playing, for the first-frame and stall reports. */
    var loadStartTime = 0L
    var isLoadCompleted = false
    var loadOffset = 0L
    var isRetrying = false
    var isFirstFrameRendered = false
    var isStalling = false
    var stallStartTime = 0L

    var isSeeking = false
    var seekFailed = false

    private val playerListener = PreviewPlayerListener(this, 2)
    private val backPressedCallback = BackPressedCallback(this, 14)
    private var orientationListener: PreviewOrientationListener? = null
    private var networkCallback: NetworkStateCallback? = null

    /** The themed channel player screen (app.preview2.PreviewVideoChannelScreen) on the activity's player. */
    @Composable
    override fun ProvideContent() {
        composeContentLambda().invoke()
    }

    fun playerViewModel(): PreviewVideoChannelViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        orientationListener = PreviewOrientationListener(this, 1)
        orientationListener?.enable()

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkStateCallback(this, connectivityManager, 2)
        connectivityManager.registerDefaultNetworkCallback(networkCallback!!)

        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1_000, 50_000, 1_000, 1_000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val renderersFactory = DefaultRenderersFactory(this).setEnableDecoderFallback(true)
        exoPlayer = ExoPlayer.Builder(this)
            .setLoadControl(loadControl)
            .setRenderersFactory(renderersFactory)
            .build()
        exoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
        exoPlayer.addListener(playerListener)

        lifecycleScope.launch { lifecycleStartLambda(this@PreviewVideoChannelActivity) }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (isExoPlayerInitialized) {
            exoPlayer.removeListener(playerListener)
            exoPlayer.release()
        }
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        orientationListener?.disable()
        SharedDataCache.removeData("extra_preview_intent_item")
    }

    override fun onStop() {
        super.onStop()
        if (isExoPlayerInitialized) exoPlayer.pause()
    }

    /** Starts the item the page was opened with, once. */
    fun initPlayback(viewModel: PreviewVideoChannelViewModel) {
        if (hasStartedPlayback) return
        val intentItem = SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem ?: return
        val item = intentItem.previewList[intentItem.initIndex]
        viewModel.previewState.value = viewModel.previewState.value.copy(
            initIndex = intentItem.initIndex,
            previewList = intentItem.previewList,
            channelListViewItem = BrineVanListChannelActivity.channelListItem,
        )
        viewModel.setPreviewItem(item, true)
    }

    /** The same start as [initPlayback], for the loaders that call it by this name. */
    fun loadPreview() {
        initPlayback(viewModel)
    }

    /** Back in front: the item that was playing goes on. */
    fun resumePreview() {
        if (isExoPlayerInitialized && hasStartedPlayback && !isAdShowing) {
            exoPlayer.playWhenReady = true
        }
    }

    /** Reports the position of the playing item to the screen while the page is started. */
    suspend fun syncPlayerState(viewModel: PreviewVideoChannelViewModel) {
        while (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (isExoPlayerInitialized && exoPlayer.playbackState == Player.STATE_READY && !isSeeking) {
                viewModel.handleIntent(UpdateCurrentPosition(exoPlayer.currentPosition))
            }
            delay(100)
        }
    }

    /** Looks up the stream of [item], then plays it. */
    suspend fun loadAndPlay(context: Context, item: PreviewListItem) {
        LoadPreviewDataJob(context, this, item).invoke()
    }

    /** Records which channel file plays, for the reports of the player. */
    fun playChannelFile(channelFileId: String) {
        AnalyticsTracker.logEvent("group_file_video_play", mapOf("channelFileId" to channelFileId))
    }

    /** A seek has been asked of the player; it counts as done once the player is ready again. */
    suspend fun onSeekFinished() {
        while (isExoPlayerInitialized && exoPlayer.playbackState == Player.STATE_BUFFERING) delay(50)
        isSeeking = false
    }

    /** Stops the player and forgets its source before another one is set. */
    fun resetPlayer() {
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        isM3u8 = false
    }

    /** Leaving: shows the interstitial when one is due, else closes the page. */
    suspend fun showExitInterstitial() {
        isExiting = true
        coroutineScope { AdCheckAndCloseLambda(this@PreviewVideoChannelActivity).invoke(this) }
    }

    /** An interstitial loaded while leaving is shown, then the page closes. */
    fun showInterstitialAd() {
        isAdShowing = true
        adManager.show(this) { finishPage() }
    }

    /** After an interstitial the next one for this position is loaded. */
    suspend fun releaseInterstitialAd() {
        isAdShowing = false
        ChannelInterstitialLambda(this).invoke()
    }

    fun finishPage() {
        if (!isFinishing) finish()
    }

    fun closePage() = finishPage()

    fun exitPage() = finishPage()

    /** The screen has controls only while the network is not Wi-Fi. */
    fun updateNetworkStatus(connectivityManager: ConnectivityManager) {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        if (isWifi && isExoPlayerInitialized && hasStartedPlayback) exoPlayer.playWhenReady = true
    }

    companion object {
        /** Back pressed: leaving goes through the interstitial when its position is on. */
        @JvmStatic
        fun handleBackPressed(activity: PreviewVideoChannelActivity) {
            if (!InterstitialPosition.CHANNEL_ALL.enabled) {
                activity.exitPage()
            } else {
                activity.lifecycleScope.launch { activity.showExitInterstitial() }
            }
        }

        /** The screen's back action goes through the same back handling. */
        @JvmStatic
        fun onPreviewAction(activity: PreviewVideoChannelActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /** Runs [showExitInterstitial] of [activity] on the given continuation. */
        @JvmStatic
        fun awaitStep(activity: PreviewVideoChannelActivity, continuation: Continuation<Any?>): Any? =
            (suspend { activity.showExitInterstitial() }).startCoroutineUninterceptedOrReturn(continuation)

        /** Plays [item] as the page's item. */
        @JvmStatic
        fun initPlayback(activity: PreviewVideoChannelActivity, context: Context, item: PreviewListItem) {
            activity.lifecycleScope.launch { activity.loadAndPlay(context, item) }
        }

        /** Plays the m3u8 stream that the server made of [item]. */
        @JvmStatic
        fun startSpeedupPlayback(activity: PreviewVideoChannelActivity, item: PreviewListItem, context: Context, result: VideoSpeedupInfoResult) {
            activity.isM3u8 = true
            activity.lifecycleScope.launch(block = activity.loadHlsSourceLambda(item, context, result))
        }

        /** No stream of [item] exists: the file itself plays. */
        @JvmStatic
        fun fallbackToNormalPlayback(activity: PreviewVideoChannelActivity, item: PreviewListItem) {
            startPlayback(activity, activity, item)
        }

        /** The stream could not be looked up: the file itself plays. */
        @JvmStatic
        fun playOriginalVideo(activity: PreviewVideoChannelActivity, context: Context, item: PreviewListItem) {
            startPlayback(activity, context, item)
        }

        /** Plays the file of [item]: the local copy when there is one, else its preview URL through the disk cache. */
        @JvmStatic
        fun startPlayback(activity: PreviewVideoChannelActivity, context: Context, item: PreviewListItem) {
            activity.loadStartTime = System.currentTimeMillis()
            activity.isFirstFrameRendered = false
            activity.isStalling = false
            activity.resetPlayer()
            activity.hasStartedPlayback = true
            activity.currentItem = item

            val filePath = item.localFilePath
            val isLocalFile = item.isLocalFileExists && !filePath.contains("content://")
            val isContentUri = filePath.contains("content://")
            val playUri = when {
                isLocalFile -> Uri.fromFile(File(filePath))
                isContentUri -> Uri.parse(filePath)
                else -> Uri.parse(item.filePreviewUrl)
            }
            val dataSourceFactory: DataSource.Factory = when {
                isLocalFile -> FileDataSource.Factory()
                isContentUri -> DataSource.Factory { ContentDataSource(context) }
                else -> CacheDataSource.Factory()
                    .setCache(CacheProvider.getCache(context))
                    .setUpstreamDataSourceFactory(
                        OkHttpDataSource.Factory(
                            OkHttpClient.Builder()
                                .connectTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build()
                        ).setDefaultRequestProperties(item.fileUrlHeaders)
                    )
                    .setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(playUri))
            activity.exoPlayer.setMediaSource(mediaSource)
            activity.exoPlayer.prepare()
            activity.exoPlayer.playWhenReady = true
            AnalyticsTracker.logEvent("file_video_start_loading", mapOf("fileId" to item.fileId))
        }
    }
}
