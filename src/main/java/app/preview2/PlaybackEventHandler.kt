/*
 * Turns each PlayerEvent from the preview playback screen into actions on the owning activity, its
 * ExoPlayer, window and view model. The class is itself a suspend (PlayerEvent) -> Unit, so it can
 * be passed wherever such a callback is expected; invoke just forwards to handle, which dispatches
 * on the event. Loading and seek follow-up work is launched on the activity's lifecycleScope
 * rather than awaited, so handle can return before that work ends. Toasts go through
 * AppContextHolder, which keeps the last toast so that each new message cancels the previous one.
 */
package app.preview2

import android.content.pm.ActivityInfo
import android.os.Build
import android.text.TextUtils
import android.util.Rational
import android.view.WindowInsets
import android.widget.Toast

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.application.MyApplication

import app.network.recovery.NotificationHelper
import app.log.JsonLogger
import app.log.logTagFor
import app.core.base.ModifierHelpers
import launcher.DocumentScannerLauncher
import app.ui.AppContextHolder

import kotlinx.coroutines.launch

/**
 * 播放事件的实际处理器。
 */
internal class PlaybackEventHandler(private val activity: PreviewVideoChannelActivity) : suspend (PlayerEvent) -> Unit {

    override suspend fun invoke(event: PlayerEvent) = handle(event)

    /**
     * 分发处理播放页事件。
     * - [PlaybackEvent]              —— 关闭页面
     * - [StartPreparePlay]           —— 准备切换并播放新的视频
     * - [OnToggleFullScreen]         —— 切换全屏状态
     * - [OnSeekTo]                   —— 拖动进度条
     * - 播放/暂停                    —— 切换播放
     * - [PreviewViewModel]           —— 交给 Activity 处理
     * - 画中画                        —— 显示 PiP 模式
     * - 空闲                          —— 无操作
     * - [RestartPlaybackEvent]        —— 从头重新播放
     * - [OnRetryPlay]                 —— 重试播放
     * - [OnChangeSpeedClick]          —— 切换播放速度
     * - [OpenDetailEvent]             —— 震动提示 [DocumentScannerLauncher.vibrate]
     * - [OnFinishSelfActivity]        —— 关闭自己
     * - [ResetPlayerEvent]            —— 重置播放器
     */
    suspend fun handle(event: PlayerEvent) {
        // Object events such as ClickHandlerLambda, IdleEvent, RestartPlaybackEvent and
        // OpenDetailEvent are matched by equality; the rest are matched by type.
        when (event) {
            is PlaybackEvent -> {
                // PlaybackEvent finishes the activity directly, while OnFinishSelfActivity below
                // goes through closePage.
                activity.finish()
            }
            is StartPreparePlay -> {
                val targetChannelItem = event.item
                // The load is launched, not awaited, so the logging and the channel-file step
                // below run without waiting for it to finish.
                activity.lifecycleScope.launch { activity.loadAndPlay(activity, targetChannelItem) }
                JsonLogger.logObjects("StartPreparePlay", targetChannelItem)

                // Only an item with a non-empty channelFileId updates the shared
                // MyApplication.currentChannelFileId and calls playChannelFile. The !! is covered
                // by this check, because TextUtils.isEmpty is also true for null.
                if (!TextUtils.isEmpty(targetChannelItem.channelFileId)) {
                    MyApplication.currentChannelFileId = targetChannelItem.channelFileId!!
                    activity.playChannelFile(targetChannelItem.channelFileId!!)
                }
            }
            is OnToggleFullScreen -> {
                // Leaving full screen restores the system bars for portrait; entering full screen
                // hides them.
                if (event.currentIsFullScreen) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    val window = activity.getWindow()
                    // API 30 and later use the insets controller; older versions fall back to the
                    // deprecated system UI flags, where 0 clears every flag and so shows the bars
                    // again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val controller = WindowCompat.getInsetsController(window, window.getDecorView())
                        controller.show(WindowInsetsCompat.Type.systemBars())
                        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    } else {
                        window.getDecorView().setSystemUiVisibility(0)
                    }
                } else {
                    // Reverse landscape is requested when the UI state records it, landscape otherwise.
                    if (activity.viewModel.playerState.value.isReverseLandscape) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    }
                    val window = activity.getWindow()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val controller = WindowCompat.getInsetsController(window, window.getDecorView())
                        controller.hide(WindowInsetsCompat.Type.systemBars())
                        // In full screen, a swipe brings the bars back only briefly, and they hide
                        // again on their own.
                        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    } else {
                        window.getDecorView().setSystemUiVisibility(4102)
                    }
                }
            }
            is OnSeekTo -> {
                val position = event.position
                try {
                    // -9223372036854775807L 表示时长未知
                    if (activity.exoPlayer.duration != -9223372036854775807L) {
                        // A target within 500 ms of the current position returns from handle
                        // without seeking: at 10_000 ms, a request for 10_300 is dropped, while
                        // 10_600 goes ahead.
                        if (Math.abs(position - activity.exoPlayer.currentPosition) < 500) {
                            return
                        }
                        var journeyId = position
                        // Clamps the target to the playable range: with a 60_000 ms duration, -200
                        // becomes 0 and 75_000 becomes 60_000.
                        journeyId = journeyId.coerceIn(0L, activity.exoPlayer.duration)
                        // isSeeking is raised and seekFailed is cleared before seekTo. The view
                        // model gets the clamped position at once instead of waiting for the
                        // player to report it, and onSeekFinished runs in its own coroutine.
                        activity.isSeeking = true
                        activity.seekFailed = false
                        activity.exoPlayer.seekTo(journeyId)
                        activity.viewModel.handleIntent(UpdateCurrentPosition(journeyId))
                        activity.lifecycleScope.launch {
                            activity.onSeekFinished()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception resets isSeeking and sets seekFailed, so the flags do not stay
                    // in the seeking state.
                    activity.isSeeking = false
                    activity.seekFailed = true
                    logTagFor(activity)
                    JsonLogger.logError("onSeekTo 跳转到指定位置失败", e)
                }
            }
            is PlayPauseEvent -> {
                if (activity.exoPlayer.isPlaying) {
                    activity.exoPlayer.pause()
                } else {
                    activity.exoPlayer.play()
                }
            }
            is PreviewViewModel -> {
                PreviewVideoChannelActivity.onPreviewAction(activity)
            }
            // A picture-in-picture request is refused with a toast while the video is not playing,
            // and also on versions before API 26, which lack PiP params.
            ClickHandlerLambda -> {
                if (!activity.exoPlayer.isPlaying) {
                    val message = activity.getString(R.string.please_wait_until_the_video_is_playing_first)
                    AppContextHolder.lastToast?.cancel()
                    val context = AppContextHolder.applicationContext
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    toast.show()
                    AppContextHolder.lastToast = (toast)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val videoWidth = activity.exoPlayer.videoSize.width
                    val videoHeight = activity.exoPlayer.videoSize.height
                    // 16:9 is kept when the video size is unknown (zero) or its ratio falls
                    // outside 0.41841..2.390. For example, 1920x1080 gives about 1.78 and is used
                    // as is, while 3000x1000 gives 3.0 and falls back to 16:9.
                    var rational = Rational(16, 9)
                    if (videoWidth > 0 && videoHeight > 0) {
                        val aspectRatio = videoWidth.toDouble() / videoHeight.toDouble()
                        if (aspectRatio in 0.41841..2.390)
                            rational = Rational(videoWidth, videoHeight)
                    }
                    val build = NotificationHelper.newPipParamsBuilder().setAspectRatio(rational).build()
                    try {
                        NotificationHelper.enterPip(activity, build)
                    } catch (e: IllegalArgumentException) {
                        logTagFor(activity)
                        ModifierHelpers.concat("PiP failed: ", e.message)
                        val message = activity.getString(R.string.pip_mode_is_abnormal_radio)
                        AppContextHolder.lastToast?.cancel()
                        val context = AppContextHolder.applicationContext
                        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                        toast.show()
                        AppContextHolder.lastToast = toast
                    }
                } else {
                    val message = activity.getString(R.string.pip_mode_is_not_supported)
                    AppContextHolder.lastToast?.cancel()
                    val context = AppContextHolder.applicationContext
                    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                    toast.show()
                    AppContextHolder.lastToast = toast
                }

            }
            IdleEvent -> {
            }
            RestartPlaybackEvent -> {
                // Seeking to 0 and setting playWhenReady restarts playback from the beginning,
                // even if the player was paused.
                activity.exoPlayer.seekTo(0L)
                activity.exoPlayer.playWhenReady = true
                logTagFor(activity)
            }
            is OnRetryPlay -> {
                val item = event.item
                logTagFor(activity)
                // Retry reloads the item through loadAndPlay alone; unlike StartPreparePlay, it
                // leaves currentChannelFileId and playChannelFile untouched.
                activity.lifecycleScope.launch {
                    activity.loadAndPlay(activity, item)
                }
            }
            is OnChangeSpeedClick -> {
                val speed = event.speed
                activity.exoPlayer.setPlaybackSpeed(speed.speed)
            }
            OpenDetailEvent -> {
                DocumentScannerLauncher.vibrate(activity)
            }
            is OnFinishSelfActivity -> {
                activity.closePage()
            }
            is ResetPlayerEvent -> {
                // 播放器尚未创建时无需重置
                if (activity.isExoPlayerInitialized) {
                    // The same player instance is reused. It is stopped, emptied of media items,
                    // rewound to 0 and left with playWhenReady false before prepare(), so it stays
                    // paused, and any exception here is only logged.
                    try {
                        activity.exoPlayer.stop()
                        activity.exoPlayer.clearMediaItems()
                        activity.exoPlayer.seekTo(0L)
                        activity.exoPlayer.playWhenReady = false
                        activity.exoPlayer.prepare()
                    } catch (e: Exception) {
                        logTagFor(activity)
                        JsonLogger.logError("重置ExoPlayer时出错", e)

                    }
                }

            }
        }
    }
}
