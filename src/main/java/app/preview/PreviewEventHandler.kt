/*
 * Turns each PlayerEvent into actions on the PreviewVideoActivity it wraps: finishing it, starting
 * or retrying playback, switching orientation and system bars, seeking, toggling play and pause,
 * and changing speed. Everything goes through the activity's exoPlayer, its viewModel, and its
 * isPendingPause and isAutoResumeEnabled flags. handle is a suspend function because the
 * StartPreparePlay branch waits 500 ms, which holds the calling coroutine for that time.
 */
package app.preview

import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackParameters
import app.preview2.PlayerEvent
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.application.MyApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import launcher.DocumentScannerLauncher
import logging.LogTag
import app.log.JsonLogger

class PreviewEventHandler(private val activity: PreviewVideoActivity) {

    suspend fun handle(event: PlayerEvent) {
        when (event) {
            is ControlEvent -> {
                activity.finish()
            }
            is StartPreparePlay -> {
                val previewListItem = event.item
                // The task runs in its own coroutine on the activity's lifecycle scope, so handle
                // goes on with the share-status work without waiting for it.
                activity.lifecycleScope.launch { StartSpeedupPlaybackTask(activity, activity, previewListItem) }
                MyApplication.defaultText = event.item.fileId
                val fileId = event.item.fileId
                val sharedPreferences = activity.getSharedPreferences("file_list_save", 0)
                val savedItems = sharedPreferences.getStringSet("file_item", emptySet())
                if (!savedItems.isNullOrEmpty()) {
                    // The file is hidden only when a saved set exists and lacks its id. For
                    // example, with the set {a, b}, file b gives false and file c gives true; a
                    // missing or empty set takes the else branch, which always hides.
                    val shouldHide = !savedItems.contains(fileId)
                    PreviewVideoActivity.pipReminderShown = false
                    activity.viewModel.handleIntent(UpdateShareVideoStatus(shouldHide))
                    delay(500)
                } else {
                    PreviewVideoActivity.pipReminderShown = false
                    activity.viewModel.handleIntent(UpdateShareVideoStatus(true))
                    delay(500)
                }
            }
            is OnToggleFullScreen -> {
                val isFullScreen = event.currentIsFullScreen
                // currentIsFullScreen is the state before the toggle, so true means leaving full
                // screen for portrait with the bars shown.
                if (isFullScreen) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    showSystemUI(activity.window)
                } else {
                    val isReverseLandscape = activity.viewModel.state.value.isReverseLandscape
                    // The landscape direction follows the view model's isReverseLandscape flag.
                    activity.requestedOrientation = if (isReverseLandscape) ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    hideSystemUI(activity.window)
                }
            }
            is OnSeekTo -> {
                val targetPosition = event.position
                try {
                    // Only seek once the duration is known
                    if (activity.exoPlayer.duration != -9223372036854775807L &&
                        abs(targetPosition - activity.exoPlayer.currentPosition) >= 500
                    ) {
                        val videoDuration = activity.exoPlayer.duration
                        // For example, with a duration of 60000, a target of -200 becomes 0 and 75000
                        // becomes 60000.
                        val safeSeekPosition = targetPosition.coerceIn(0, videoDuration)
                        // Both flags are set before seekTo, and the catch block puts them back to
                        // false and true if any step fails.
                        activity.isPendingPause = true
                        activity.isAutoResumeEnabled = false
                        activity.exoPlayer.seekTo(safeSeekPosition)
                        activity.viewModel.handleIntent(UpdateCurrentPosition(safeSeekPosition))
                        activity.lifecycleScope.launch { DelayedFlagResetLambda(activity) }
                    }
                } catch (e: Exception) {
                    activity.isPendingPause = false
                    activity.isAutoResumeEnabled = true
                    LogTag.of(activity)
                    JsonLogger.logError("onSeekTo 跳转到指定位置失败", e)
                }
            }
            is DefaultEvent -> {
                if (activity.exoPlayer.isPlaying) {
                    activity.exoPlayer.pause()
                } else {
                    // This resumes through setPlayWhenReady(true), so each event flips between
                    // paused and playing.
                    activity.exoPlayer.setPlayWhenReady(true)
                }
            }
            is OnBackClickWithAd -> {
                // Going through the dispatcher lets any registered back callbacks handle the press
                // rather than finishing the activity directly.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // These three branches match by equality rather than by type.
            NetworkRecoveredEvent -> {
                activity.enterPipMode(activity)
            }
            ReplayFailedEvent -> {
                // Rewinds to the start and resumes playback.
                activity.exoPlayer.seekTo(0)
                activity.exoPlayer.setPlayWhenReady(true)
                // Restarting playback
                LogTag.of(activity)
            }
            is OnRetryPlay -> {
                val previewListItem = event.item
                // Retrying playback
                LogTag.of(activity)
                activity.lifecycleScope.launch { StartSpeedupPlaybackTask(activity, activity, previewListItem) }
            }
            is OnChangeSpeedClick -> {
                val exoPlayer = activity.exoPlayer
                val speed = event.item.speed
                val playbackParameters = exoPlayer.playbackParameters
                // Only the speed is replaced; the pitch is carried over unchanged.
                exoPlayer.setPlaybackParameters(PlaybackParameters(speed, playbackParameters.pitch))
            }
            VibrateEvent -> {
                DocumentScannerLauncher.vibrate(activity)
            }
            is OnFinishSelfActivity -> {
                activity.finishActivity()
            }
        }
    }

    private fun showSystemUI(window: Window) {
        // On API 30 and above the bars are shown through the insets controller, and nothing
        // happens if it is null; older versions clear the deprecated visibility flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsets.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
