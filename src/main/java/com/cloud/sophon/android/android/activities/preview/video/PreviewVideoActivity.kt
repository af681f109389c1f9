/*
 * Plays one video full screen with a Media3 ExoPlayer, reading from a local file, a content URI or
 * a network URL through an on-disk cache, and leaves through an interstitial ad flow. onCreate
 * sets up an immersive portrait window and registers back, orientation and network listeners. It
 * builds the single player, then hands the item chosen from SharedDataCache to the view model, and
 * startPlayback loads media into that same player per item. Per-item flags (isPlaybackReported,
 * currentItem, loadStartTime, lastPosition) live on the activity and are reset by startPlayback
 * and releasePlayer. onStop pauses unless in picture-in-picture, leaving PiP after a stop releases
 * the player, and onDestroy releases everything.
 */
package com.cloud.sophon.android.android.activities.preview.video

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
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
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import app.preview.LaunchPreviewJobs
import app.preview.LifecycleStartedLambda
import app.preview.NetworkStateCallback
import app.preview.PreviewOrientationListener
import app.preview.PreviewPlayerListener
import app.preview.PreviewVideoScreen
import app.preview.PreviewComposeLambda
import app.preview.PreviewVideoViewModel
import app.preview.ToggleControlVisibleEvent
import app.preview.UpdateCurrentPosition
import app.preview.UpdateOrientation
import app.preview.UpdateScreenSize
import app.preview.VideoTryEndVisible

import com.bumptech.glide.Glide
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.ads4.InterstitialAdLoadManager as AdManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import appcontext.AppContextHolder

import app.bot.binding.BackPressedCallback
import app.log.JsonLogger
import app.files.SharedDataCache
import analytics.AnalyticsTracker
import media.cache.CacheProvider

/**
 * 全屏视频预览界面。
 */
@OptIn(UnstableApi::class)
@Suppress("unused")
class PreviewVideoActivity : DirectoryOperationActivity() {

    companion object {
        /**
         * Lives in the companion, so the value is shared by every instance of this page in the
         * process; monitorPlayback reads it to decide whether the 29-second pause may happen.
         */
        var pipReminderShown = false
    }

    /**
     * Scoped to this activity through viewModels(), so the same instance survives recreation of
     * the activity.
     */
    override val viewModel: PreviewVideoViewModel by viewModels()
    /**
     * The callback that decides what happens after an ad is set once in onCreate.
     */
    val adManager = AdManager.getInstance()
    /**
     * Assigned in onCreate; releasePlayer, pausePlayer and resumePlayer check isInitialized, while
     * startPlayback, enterPipMode and monitorPlayback use it directly and so must run after
     * onCreate built it.
     */
    lateinit var exoPlayer: ExoPlayer

    /**
     * startPlayback resets this and the four flags below for each new item; releasePlayer resets
     * only this one and currentItem.
     */
    var isPlaybackReported = false
    var currentItem: PreviewListItem? = null
    var loadStartTime: Long = 0L
    var isFirstFrameRendered = false
    var lastPosition = 0L
    var isPlaybackEnded = false

    /**
     * True between onStop and onStart; onPictureInPictureModeChanged reads it to choose between
     * releasing the player and showing controls.
     */
    private var isStopped: Boolean = false
    var isInitialized = false
    /**
     * Together with isAutoResumeEnabled this gates monitorPlayback: the position goes to the view
     * model only while auto resume is on and no pause is pending.
     */
    var isPendingPause: Boolean = false

    var isAutoResumeEnabled: Boolean = true

    // 在类成员变量中声明可空的监听器
    var orientationListener: PreviewOrientationListener? = null
    /**
     * Set only on API 24 and up, where it is also unregistered in onDestroy; older versions use a
     * NetworkChangeReceiver instead.
     */
    var networkCallback: NetworkStateCallback? = null

    // --- 监听器 ---
    private val playerListener = PreviewPlayerListener(this, 0)

    // --- 返回键逻辑 ---
    private val backPressedCallback = BackPressedCallback(this, 2)

    /**
     * 释放播放器资源。
     */
    private fun releasePlayer() {
        // These two are reset even if the player was never built.
        isPlaybackReported = false
        currentItem = null
        // The listener is removed first so stop and clearMediaItems raise no callbacks into it.
        // After release the lateinit field stays assigned, so later isInitialized checks still
        // pass.
        if (::exoPlayer.isInitialized) {
            exoPlayer.apply {
                removeListener(playerListener)
                playWhenReady = false
                stop()
                clearMediaItems()
                release()
            }
        }
    }

    /**
     * 关闭页面并清理数据。
     */
    fun finishActivity() {
        // The isFinishing guard keeps a second call, for example from both an ad callback and the
        // exit flow, from calling finish twice; the view model is cleared on every call.
        if (!isFinishing) {
            finish()
        }
        viewModel.clearData()
        System.gc()
    }

    /**
     * 暂停播放器
     */
    fun pausePlayer() {
        // Does nothing if onCreate hasn't built the player yet.
        if (::exoPlayer.isInitialized) {
            exoPlayer.apply {
                playWhenReady = false
                pause()
            }
        }
    }

    /** Plays on after pausePlayer. */
    fun resumePlayer() {
        if (::exoPlayer.isInitialized) {
            exoPlayer.apply {
                playWhenReady = true
                play()
            }
        }
    }

    /** The played video's size, null until the player knows it (its width and height are 0 till then). */
    val videoResolution: VideoSize?
        get() = if (::exoPlayer.isInitialized) exoPlayer.videoSize.takeIf { it.width > 0 && it.height > 0 } else null

    /**
     * 更新屏幕宽度和高度
     */
    fun updateScreenSize() {
        // Reads the current display metrics, so after a rotation the values swap, e.g. 1080x2340
        // becomes 2340x1080; isLandscape is only logged and the view model gets just width and
        // height.
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels.toFloat()
        val screenHeight = dm.heightPixels.toFloat()
        val isLandscape = screenWidth > screenHeight  // 添加方向判断

        JsonLogger.logVerbose(this, "Initial width: $screenWidth, height: $screenHeight, isLandscape: $isLandscape")
        viewModel.handleIntent(UpdateScreenSize(screenWidth, screenHeight))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape and portrait go to the view model as true or false; any other orientation is
        // only logged, and the screen size is refreshed in every case.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                JsonLogger.logVerbose(this, "Orientation changed to LANDSCAPE")
                viewModel.handleIntent(UpdateOrientation(true))
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                JsonLogger.logVerbose(this, "Orientation changed to PORTRAIT")
                viewModel.handleIntent(UpdateOrientation(false))
            }

            else -> {
                JsonLogger.logVerbose(this, "Orientation changed is undefined")
            }
        }
        updateScreenSize()  // 统一调用updateScreenSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // --- 全局配置 ---
        enableEdgeToEdge()
        val window: Window = this.window
        // 检查 Android 版本是否为 Android 11 (API 30) 或更高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // .R 代表 Android 11 (API 30)
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.apply {
                // On API 30 and up the bars are hidden through the compat controller and a swipe
                // shows them only for a while; not fitting system windows lets the content draw
                // under the bar areas. Older versions use the sticky immersive flags instead.
                hide(WindowInsets.Type.systemBars())
                // 设置系统栏行为，使它们不会在交互后自动重新显示
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
            WindowCompat.setDecorFitsSystemWindows(window, false)
        } else {
            // 适用于 Android 11 以下版本的 legacy 设置
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
        // Kept on while the page shows; cleared in onStop when not in PiP and in onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // 在设置监听器和调用updateScreenSize之前添加回调注册
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Enabled here and disabled in onDestroy, so it lives as long as the page.
        orientationListener = PreviewOrientationListener(this, 0)
        // 确保 Activity 创建时就启用监听器
        orientationListener?.enable()
        updateScreenSize()

        // 开始监控播放状态
        lifecycleScope.launch {
            monitorPlayback(this@PreviewVideoActivity)
        }
        // 处理 ViewModel 发出的播放器事件，并在页面可见时监控播放状态
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the jobs when the page drops below STARTED and starts them
            // again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) { LaunchPreviewJobs(this, this@PreviewVideoActivity)() }
        }
        // Back on the page, an HLS video (isPlaybackReported) that onStop paused plays on.
        lifecycleScope.launch { LifecycleStartedLambda(this@PreviewVideoActivity) }

        // --- 监听网络状态 ---
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 使用 Build.VERSION.SDK_INT 进行版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up get a default-network callback; below that, a broadcast receiver on
            // CONNECTIVITY_ACTION calls updateWifiStatus on each change.
            networkCallback = NetworkStateCallback(this, connectivityManager, 0)
            connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
        } else {
            val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            val receiver = NetworkChangeReceiver(this, connectivityManager)
            registerReceiver(receiver, filter)
        }

        // Each outcome ends in finishActivity: dismissed, failed to load, or loaded and then shown
        // with finishActivity as its close action.
        adManager.setCallback(object : app.ads4.SignUpUiState { override fun onAdDismissed() { finishActivity() }
            override fun onAdLoaded() { adManager.show(this@PreviewVideoActivity) { finishActivity() } }
            override fun onAdFailedToLoad() { finishActivity() } })

        // --- 初始化播放器 ---
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1_000, 50_000, 1_000, 1_000)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val renderersFactory = DefaultRenderersFactory(this)
            .setEnableDecoderFallback(true) // 使用静默降级
            .setMediaCodecSelector(MediaCodecSelector.DEFAULT)
        // The load control above keeps between 1 and 50 seconds buffered, starts or resumes once 1
        // second is buffered, and lets these time limits win over size. The renderers try a
        // lower-priority decoder if the first fails to initialize, and the adaptive selector picks
        // video tracks.
        exoPlayer = ExoPlayer.Builder(this).apply {
            setLoadControl(loadControl)
            setRenderersFactory(renderersFactory)
            setTrackSelector(DefaultTrackSelector(this@PreviewVideoActivity, AdaptiveTrackSelection.Factory()))
        }.build().apply {
            // CLOSEST_SYNC makes seeks land on the nearest sync frame, which is faster than an
            // exact seek but may move the position slightly.
            setSeekParameters(SeekParameters.CLOSEST_SYNC)
        }
        // Added once here and removed in releasePlayer.
        exoPlayer.addListener(playerListener)

        setContent {
            PreviewComposeLambda(this@PreviewVideoActivity)
        }

        // 从 SharedDataCache 获取预览数据
        val previewIntentItem = SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem

        // If the cache has no entry under this key or it has another type, nothing is selected.
        // initIndex must fall inside previewList or the lookup throws.
        previewIntentItem?.let {
            // 使用传递过来的初始索引来设置当前选中的项
            val initialItem = it.previewList[it.initIndex]
            val uiStateFlow = viewModel.uiState
            // The share button is hidden for items that came from a share, and isLocalFile is true
            // for any non-empty localFilePath.
            uiStateFlow.value = uiStateFlow.value.copy(
                initIndex = it.initIndex,
                previewList = it.previewList,
                currentItem = initialItem,
                shareId = it.shareId.toString(),
                isShowShareButton = !initialItem.isFromShare,
                isLocalFile = initialItem.localFilePath.isNotEmpty(),
            )
            viewModel.selectItem(initialItem, isPlayedProcess = true)
        }
    }

    /*
     * Jobs that LaunchPreviewJobs starts while the page is started: the item and its playback are set up in onCreate,
     * and DirectoryOperationActivity collects the view model's events, toasts and picked files, so these only hold
     * their place until the page stops.
     */

    suspend fun preparePreview(viewModel: PreviewVideoViewModel): Nothing = awaitCancellation()

    /**
     * Both return Nothing because awaitCancellation ends only by throwing CancellationException
     * when the started scope is cancelled.
     */
    suspend fun restorePreviewState(viewModel: PreviewVideoViewModel): Nothing = awaitCancellation()

    override fun onDestroy() {
        super.onDestroy()
        JsonLogger.logVerbose(this, "onPictureInPictureModeChanged onDestroy isFinishing = ${isFinishing}")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The player is released after super.onDestroy, and the view model is cleared here as well
        // as in finishActivity.
        releasePlayer()
        viewModel.clearData()

        // 注销网络回调
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
            }
        }
        orientationListener?.disable()
        SharedDataCache.removeData("extra_preview_intent_item")
        Glide.get(this).clearMemory()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        JsonLogger.logVerbose(this, "onPictureInPictureModeChanged isInPictureInPictureMode = $isInPictureInPictureMode, isFinishing = $isFinishing")
        // While in PiP the controls are hidden. On leaving PiP while already stopped, as when the
        // PiP window is dismissed, the player is released; otherwise the controls come back.
        if (isInPictureInPictureMode) {
            // Activity进入了画中画模式
            viewModel.handleIntent(ToggleControlVisibleEvent(false))
        } else {
            // 退出了画中画模式；若页面已停止则释放播放器
            if (isStopped) {
                releasePlayer()
            } else {
                viewModel.handleIntent(ToggleControlVisibleEvent(true))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Cleared on every start so a later PiP exit shows controls instead of releasing the
        // player.
        isStopped = false
        JsonLogger.logVerbose(this, "onPictureInPictureModeChanged onStart isFinishing = ${isFinishing}")
    }


    override fun onStop() {
        super.onStop()
        // Set before the PiP check so it is true even while playing in PiP, which is what lets a
        // later PiP exit release the player.
        isStopped = true
        JsonLogger.logVerbose(this, "onPictureInPictureModeChanged onStop isFinishing = ${isFinishing}")
        // 1. 如果设备支持PiP，并且正处于PiP模式下，绝对不要暂停播放器。
        val isInPipMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // isInPictureInPictureMode exists from API 24, so older versions count as not in PiP.
            isInPictureInPictureMode
        } else {
            false
        }
        // In PiP the method returns early, so playback goes on and the screen-on flag stays set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPipMode) {
            return
        }
        // 2. 如果不是在PiP模式，说明用户只是切换了应用或部分遮挡了改屏幕，正常暂停行为。
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        pausePlayer()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // When the user leaves with Home or recents on API 26 and up, the page tries PiP with
        // default parameters and no aspect ratio. Unlike enterPipMode it doesn't check that the
        // video is playing, and an IllegalStateException is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val pm = packageManager
            if (pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                val pipParams = PictureInPictureParams.Builder().build()
                try {
                    enterPictureInPictureMode(pipParams)
                } catch (e: IllegalStateException) {
                    JsonLogger.logVerbose(this, "PiP not supported on this device: ${e.message}")
                }
            } else {
                JsonLogger.logVerbose(this, "Device does not support PiP mode")
            }
        }
    }

    private class NetworkChangeReceiver(
        private val activity: PreviewVideoActivity, private val connectivityManager: ConnectivityManager
    ) : BroadcastReceiver() {
        override fun onReceive(
            context: Context, intent: Intent
        ) {
            // Each connectivity broadcast re-reads the active network rather than using the
            // broadcast's extras.
            activity.updateWifiStatus(activity, connectivityManager)
        }
    }

    /**
     * Back: the page is left through the exit interstitial where one can be shown.
     */
    suspend fun exitPreview() = awaitPlayerReady(this)

    /**
     * 尝试展示广告，无法展示或出错时关闭页面。
     */
    suspend fun awaitPlayerReady(activity: PreviewVideoActivity) {
        val adManager = activity.adManager
        try {
            // An ad that is already loaded is shown and closes the page when done. If conditions
            // allow, showAd is called and the callback set in onCreate closes the page after the
            // ad. Otherwise, or on any exception, the page closes at once.
            if (adManager.isAdReady()) {
                adManager.show(activity) { activity.finishActivity() }
            } else if (adManager.checkShowConditions()) {
                activity.adManager.showAd()
            } else {
                activity.finishActivity()
            }
        } catch (e: Exception) {
            activity.finishActivity()
        }
    }

    /**
     * 根据当前网络是否为 Wi-Fi 更新状态。
     */
    fun updateWifiStatus(activity: PreviewVideoActivity, connectivityManager: ConnectivityManager) {
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        // No active network gives null capabilities, which counts as not Wi-Fi, so
        // setTouchActive(true) is sent; on Wi-Fi it gets false.
        val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        activity.viewModel.setTouchActive(!isWifi)
    }

    /**
     * 进入画中画模式。
     */
    fun enterPipMode(activity: PreviewVideoActivity) {
        // PiP is only offered while the player is playing; otherwise the user is told to wait.
        if (!activity.exoPlayer.isPlaying) {
            AppContextHolder.showToast(activity.getString(R.string.please_wait_until_the_video_is_playing_first))
            return
        }
        val aspectRatio = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val videoWidth = activity.exoPlayer.videoSize.width
            val videoHeight = activity.exoPlayer.videoSize.height

            // Ratios from 1/2.39 (about 0.41841) to 2.39 keep the video's own size. For example,
            // 1920x1080 gives 1.78 and is kept as 1920:1080, while 3840x1080 gives 3.56 and an
            // unknown size of 0x0 both fall back to 16:9.
            var targetRatio = Rational(16, 9) // default fallback
            if (videoWidth > 0 && videoHeight > 0) {
                val currentRatio = videoWidth.toDouble() / videoHeight
                if (currentRatio in 0.41841..2.39) {
                    targetRatio = Rational(videoWidth, videoHeight)
                }
            }
            targetRatio
        } else {
            // This null is never used, because the branch below also requires API 26.
            null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(aspectRatio)
                .build()

            // 这里调用画中画，使用 try-catch 可以安全地处理异常
            try {
                // A ratio the system rejects raises IllegalArgumentException, which is logged and
                // shown as a toast.
                activity.enterPictureInPictureMode(params)
            } catch (e: IllegalArgumentException) {
                JsonLogger.logVerbose(activity, "PiP failed: ${e.message}")
                AppContextHolder.showToast(activity.getString(R.string.pip_mode_is_abnormal_radio))
            }
        } else {
            AppContextHolder.showToast(activity.getString(R.string.pip_mode_is_not_supported))
        }
    }

    /**
     * 开始播放指定的预览项。
     */
    fun startPlayback(
        activity: PreviewVideoActivity,
        mContext: Context,
        item: PreviewListItem,        // 用于记录当前播放的项
    ) {
        // Per-item state is reset and the current media paused before the new source is set, so
        // nothing from the old item carries over.
        activity.loadStartTime = System.currentTimeMillis()
        activity.isFirstFrameRendered = false
        activity.lastPosition = 0L
        activity.isPlaybackEnded = false
        activity.pausePlayer()
        activity.isPlaybackReported = false
        activity.currentItem = item

        val filePath = item.localFilePath
        val isItemFromLocalFile = item.isLocalFileExists && filePath?.contains("content://") == false
        val isItemFromContentUri = filePath?.contains("content://") == true

        val playUri = when {
            isItemFromLocalFile -> Uri.fromFile(File(filePath))
            isItemFromContentUri -> Uri.parse(filePath)
            else -> Uri.parse(item.filePreviewUrl)
        }

        JsonLogger.logVerbose(activity, "playUri: $playUri , localFileCoverPath : ${item.localFileCoverPath}")
        // Level NONE makes this interceptor log nothing; a new client is built on every call.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        val okHttpClient = OkHttpClient.Builder().apply {
            addInterceptor(loggingInterceptor)
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }.build()

        // Network reads send item.fileUrlHeaders as default request headers on every request.
        val dataSourceFactory: DataSource.Factory = when {
            isItemFromLocalFile -> FileDataSource.Factory()
            isItemFromContentUri -> DataSource.Factory { ContentDataSource(mContext) }
            else -> OkHttpDataSource.Factory(okHttpClient).apply {
                setDefaultRequestProperties(item.fileUrlHeaders)
            }
        }
        // Only network sources go through the cache. FLAG_BLOCK_ON_CACHE waits while another
        // reader holds the cached span, and FLAG_IGNORE_CACHE_ON_ERROR reads straight from
        // upstream after a cache error.
        val finalDataSourceFactory: DataSource.Factory = if (isItemFromLocalFile || isItemFromContentUri) {
            dataSourceFactory
        } else {
            CacheDataSource.Factory().apply {
                setCache(CacheProvider.getCache(mContext))
                // 设置上游数据源，当缓存未命中时使用
                setUpstreamDataSourceFactory(dataSourceFactory)
                setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
        }

        val mediaSource = ProgressiveMediaSource.Factory(finalDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(playUri))

        // setMediaSource replaces the previous item, and with playWhenReady set the video starts
        // as soon as prepare has buffered enough.
        activity.exoPlayer.apply {
            setMediaSource(mediaSource)
            prepare()
            playWhenReady = true
        }

        AnalyticsTracker.logEvent(
            "file_video_start_loading", mapOf("fileId" to item.fileId)
        )
    }

    /**
     * 监控播放状态。
     */
    suspend fun monitorPlayback(activity: PreviewVideoActivity) {
        // Polls every 100 ms while the page is at least STARTED and returns for good once it
        // stops. The position goes to the view model only when the player is ready and the view
        // model isn't preparing.
        while (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            if (activity.exoPlayer.playbackState == Player.STATE_READY && !activity.viewModel.state.value.isPreparing) {
                if (!activity.viewModel.state.value.isPreparing) {
                    if (activity.isAutoResumeEnabled && !activity.isPendingPause) {
                        activity.exoPlayer.currentPosition.let { playerCurrentTime ->
                            activity.viewModel.handleIntent(UpdateCurrentPosition(playerCurrentTime))
                        }
                    }
                }

                if (!pipReminderShown) {
                    // Integer division: 28999 ms gives 28 and nothing happens, while 29000 ms
                    // gives 29 and playback pauses. After the pause isPlaying is false, so this
                    // block doesn't run again until playback resumes.
                    if (activity.exoPlayer.currentPosition / 1000 >= 29) {
                        if (MyApplication.ready) {
                            if (activity.exoPlayer.isPlaying) {
                                activity.exoPlayer.pause()
                                activity.viewModel.handleIntent(VideoTryEndVisible(false))
                                activity.viewModel.handleIntent(VideoTryEndVisible(true))
                            }
                        }
                    }
                }
            }
            // A 100 ms tick, so the position reaches the view model about ten times a second.
            delay(100)
        }
    }
}
