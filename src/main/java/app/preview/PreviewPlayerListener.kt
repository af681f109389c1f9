/*
 * Bridges Media3 player callbacks into the state of whichever preview screen owns the player,
 * using the integer kind to pick the screen type and its view-model intent classes. Each callback
 * casts the stored activity to that screen type, turns the player event into a state or position
 * intent, and sends it to the view model. The two video kinds also keep stall-timing and
 * first-frame flags on the activity and report both to AnalyticsTracker. For M3U8-style playback
 * of the current item, the video kinds restart playback when one of a fixed set of error codes
 * arrives. They send no error state in that case.
 */
package app.preview

import analytics.AnalyticsTracker
import android.view.WindowManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.preview.audio.PreviewAudioModel
import app.preview.audio.UpdatePlayerState
import com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelActivity
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.models.enums.AudioPlayerState
import com.cloud.sophon.android.android.models.enums.PlayerState
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.preview2.PreviewVideoChannelModel

/**
 * One listener instance serves one screen. The kind must match the activity's real class: 0 for
 * PreviewVideoActivity, 1 for PreviewAudioChannelActivity, 2 for PreviewVideoChannelActivity, and
 * any other value for PreviewAudioActivity. Otherwise each callback's cast throws
 * ClassCastException.
 */
class PreviewPlayerListener(
    val activity: DirectoryOperationActivity,
    val kind: Int
) : Player.Listener {
    /**
     * Maps the player's integer state to a screen-level enum. 1 becomes IDLE, 2 BUFFERING, 3 READY
     * and 4 ENDED. Any other value yields null, and then nothing is logged or sent.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (kind) {
            0 -> {
                val currentActivity = activity as PreviewVideoActivity
                // Evaluating this when also runs side effects for states 2 and 3, such as stall
                // timing, first-frame reporting and duration updates. These happen before the
                // resulting state intent is sent below.
                val playerState = when (state) {
                    1 -> PlayerState.IDLE
                    2 -> {
                        // The flag guard keeps repeated BUFFERING callbacks from resetting the
                        // start time. The stall is timed from the first BUFFERING after playback
                        // was last ready.
                        if (!currentActivity.isPlaybackEnded) {
                            currentActivity.isPlaybackEnded = true
                            currentActivity.lastPosition = System.currentTimeMillis()
                        }
                        PlayerState.BUFFERING
                    }
                    3 -> {
                        // A stall is reported only when a BUFFERING timestamp is pending. READY
                        // reached without buffering first, or a second READY, sends no stall
                        // event.
                        if (currentActivity.isPlaybackEnded) {
                            currentActivity.isPlaybackEnded = false
                            // Example: BUFFERING recorded at 1000 ms and READY at 1750 ms give a
                            // stallDuration of "750". The flag is cleared first, so the next
                            // BUFFERING starts a new measurement.
                            val duration = System.currentTimeMillis() - currentActivity.lastPosition
                            currentActivity.currentItem?.let {
                                // isPlaybackReported picks between the m3u8-named and plain event
                                // names. When currentItem is null, the stall is still consumed but
                                // no event is logged.
                                if (currentActivity.isPlaybackReported) {
                                    AnalyticsTracker.logEvent(
                                        "file_video_m3u8_stall",
                                        mapOf(
                                            "fileId" to it.fileId,
                                            "stallDuration" to duration.toString()
                                        )
                                    )
                                } else {
                                    AnalyticsTracker.logEvent(
                                        "file_video_stall",
                                        mapOf(
                                            "fileId" to it.fileId,
                                            "stallDuration" to duration.toString()
                                        )
                                    )
                                }
                            }
                        }
                        
                        // Logged at most once per load, because isFirstFrameRendered is set here.
                        // A loadStartTime of 0 or less is treated as unset, so no latency event
                        // fires and the flag stays false.
                        if (!currentActivity.isFirstFrameRendered && currentActivity.loadStartTime > 0L) {
                            currentActivity.isFirstFrameRendered = true
                            // Example: loadStartTime 5000 ms and READY at 5320 ms give a latency
                            // of "320".
                            val latency = System.currentTimeMillis() - currentActivity.loadStartTime
                            currentActivity.currentItem?.let {
                                if (currentActivity.isPlaybackReported) {
                                    AnalyticsTracker.logEvent(
                                        "file_video_m3u8_first_frame",
                                        mapOf(
                                            "fileId" to it.fileId,
                                            "latency" to latency.toString()
                                        )
                                    )
                                } else {
                                    AnalyticsTracker.logEvent(
                                        "file_video_first_frame",
                                        mapOf(
                                            "fileId" to it.fileId,
                                            "latency" to latency.toString()
                                        )
                                    )
                                }
                            }
                        }

                        // The duration is re-read on every READY, so the view model's total
                        // duration follows the player whenever playback becomes ready again.
                        val duration = currentActivity.exoPlayer.duration
                        currentActivity.viewModel.handleIntent(UpdateTotalDuration(duration))
                        // Every READY clears the preparing flag, including READY after a
                        // mid-playback stall.
                        currentActivity.viewModel.handleIntent(UpdateIsPreparing(false))
                        PlayerState.READY
                    }
                    4 -> PlayerState.ENDED
                    else -> null
                }
                // The trace and verbose log run only for mapped states, just before the state
                // intent is sent.
                if (playerState != null) {
                    ServiceUtils.trace(this)
                    JsonLogger.logVerbose("onPlaybackStateChanged state = ${playerState}")
                    currentActivity.viewModel.handleIntent(UpdatePlayerStateEvent(playerState, null))
                }
            }
            // This audio channel screen maps states without stall or first-frame tracking. It
            // sends its intents through the app.channel.preview intent classes.
            1 -> {
                val currentActivity = activity as PreviewAudioChannelActivity
                val playerState = when (state) {
                    1 -> AudioPlayerState.IDLE
                    2 -> AudioPlayerState.BUFFERING
                    3 -> {
                        // On READY, the total duration is pushed before the READY state intent is
                        // sent below.
                        val duration = currentActivity.exoPlayer.duration
                        currentActivity.viewModel.handleIntent(app.channel.preview.UpdateTotalDuration(duration))
                        AudioPlayerState.READY
                    }
                    4 -> AudioPlayerState.ENDED
                    else -> null
                }
                if (playerState != null) {
                    ServiceUtils.trace(this)
                    JsonLogger.logVerbose("onPlaybackStateChanged state = ${playerState}")
                    currentActivity.viewModel.handleIntent(app.channel.preview.UpdatePlayerState(playerState, null))
                }
            }
            // Mirrors kind 0 but keeps its timing in isStalling and stallStartTime. It uses isM3u8
            // to choose event names and sends its intents through app.preview2 classes.
            2 -> {
                val currentActivity = activity as PreviewVideoChannelActivity
                val playerState = when (state) {
                    1 -> PlayerState.IDLE
                    2 -> {
                        // Like kind 0, only the first BUFFERING of a stall records stallStartTime.
                        // Later BUFFERING callbacks leave it unchanged.
                        if (!currentActivity.isStalling) {
                            currentActivity.isStalling = true
                            currentActivity.stallStartTime = System.currentTimeMillis()
                        }
                        PlayerState.BUFFERING
                    }
                    3 -> {
                        if (currentActivity.isStalling) {
                            currentActivity.isStalling = false
                            // The elapsed time runs from the first BUFFERING to this READY. The
                            // flag is reset before logging, so each stall is reported once.
                            val duration = System.currentTimeMillis() - currentActivity.stallStartTime
                            currentActivity.currentItem?.let {
                                if (currentActivity.isM3u8) {
                                    AnalyticsTracker.logEvent(
                                        "file_video_m3u8_stall",
                                        mapOf(
                                            "fileId" to it.fileId,
                                            "stallDuration" to duration.toString()
                                        )
                                    )
                                } else {
                                    AnalyticsTracker.logEvent(
                                        "file_video_stall",
                                        mapOf(
                                            "fileId" to it.fileId,
                                            "stallDuration" to duration.toString()
                                        )
                                    )
                                }
                            }
                        }
                        
                        // The same once-per-load first-frame rule as kind 0. A loadStartTime of 0
                        // or less suppresses the event.
                        if (!currentActivity.isFirstFrameRendered && currentActivity.loadStartTime > 0L) {
                            currentActivity.isFirstFrameRendered = true
                            val latency = System.currentTimeMillis() - currentActivity.loadStartTime
                            currentActivity.currentItem?.let {
                                if (currentActivity.isM3u8) {
                                    AnalyticsTracker.logEvent(
                                        "file_video_m3u8_first_frame",
                                        mapOf(
                                            "fileId" to it.fileId,
                                            "latency" to latency.toString()
                                        )
                                    )
                                } else {
                                    AnalyticsTracker.logEvent(
                                        "file_video_first_frame",
                                        mapOf(
                                            "fileId" to it.fileId,
                                            "latency" to latency.toString()
                                        )
                                    )
                                }
                            }
                        }

                        val duration = currentActivity.exoPlayer.duration
                        currentActivity.viewModel.handleIntent(app.preview2.UpdateTotalDuration(duration))
                        // Unlike kind 0, this intent takes no argument, so whatever value it
                        // applies comes from its own definition.
                        currentActivity.viewModel.handleIntent(app.preview2.UpdateIsPreparing())
                        PlayerState.READY
                    }
                    4 -> PlayerState.ENDED
                    else -> null
                }
                if (playerState != null) {
                    ServiceUtils.trace(this)
                    JsonLogger.logVerbose("onPlaybackStateChanged state = ${playerState}")
                    currentActivity.viewModel.handleIntent(app.preview2.UpdatePlayerState(playerState, null))
                }
            }
            else -> {
                // Fallback branch for any kind other than 0, 1 or 2. It talks to audioViewModel
                // through onIntent rather than handleIntent.
                val currentActivity = activity as PreviewAudioActivity
                val playerState = when (state) {
                    1 -> AudioPlayerState.IDLE
                    2 -> AudioPlayerState.BUFFERING
                    3 -> {
                        // Duration is pushed on READY, just as for the channel audio screen.
                        val duration = currentActivity.exoPlayer.duration
                        currentActivity.audioViewModel.onIntent(app.preview.audio.UpdateTotalDuration(duration))
                        AudioPlayerState.READY
                    }
                    4 -> AudioPlayerState.ENDED
                    else -> null
                }
                if (playerState != null) {
                    ServiceUtils.trace(this)
                    JsonLogger.logVerbose("onPlaybackStateChanged state = ${playerState}")
                    currentActivity.audioViewModel.onIntent(UpdatePlayerState(playerState, null))
                }
            }
        }
    }

    /**
     * Turns a playback error into an ERROR state carrying the error's localized message. For the
     * two video kinds it may instead restart playback.
     */
    override fun onPlayerError(error: PlaybackException) {
        // Falls back to the literal "Unknown error" when the exception has no localized message.
        // The view model therefore always receives a non-null text.
        val msg = error.localizedMessage ?: "Unknown error"
        when (kind) {
            0 -> {
                // Kinds 0 and 2 trace and log every error with its exception before deciding on
                // fallback. Kind 1 and the default branch only send the state.
                ServiceUtils.trace(this)
                JsonLogger.logError("ExoPlayer Error: $msg", error)
                val currentActivity = activity as PreviewVideoActivity
                
                // M3U8 播放失败自动降级回退逻辑
                if (currentActivity.isPlaybackReported && currentActivity.currentItem != null) {
                    // Retry is considered only when isPlaybackReported is true and an item is
                    // loaded. Otherwise the error goes straight to the ERROR state below.
                    val errorCode = error.errorCode
                    // Restart is limited to these eight error codes. Any other code falls through
                    // to the ERROR state.
                    val shouldFallback = errorCode == 1003 ||
                                         errorCode == 2001 ||
                                         errorCode == 3004 ||
                                         errorCode == 3001 ||
                                         errorCode == 3002 ||
                                         errorCode == 2003 ||
                                         errorCode == 2004 ||
                                         errorCode == 2005
                                         
                    if (shouldFallback) {
                        ServiceUtils.trace(this)
                        JsonLogger.logVerbose("M3U8 播放失败 (错误码: $errorCode)，自动切换到普通模式")
                        // Playback of the same current item is started again with the activity
                        // passed as both arguments. currentItem was checked non-null just above,
                        // and nothing in between changes it.
                        currentActivity.startPlayback(
                            currentActivity, 
                            currentActivity, 
                            currentActivity.currentItem!!
                        )
                        // Returning here means the view model never sees ERROR for an error that
                        // triggered a restart.
                        return
                    }
                }

                // Reached for non-M3U8 playback, a missing item, or an error code outside the
                // list.
                currentActivity.viewModel.handleIntent(UpdatePlayerStateEvent(PlayerState.ERROR, msg))
            }
            // This audio screen reports errors without logging and without any retry path.
            1 -> {
                val currentActivity = activity as PreviewAudioChannelActivity
                currentActivity.viewModel.handleIntent(app.channel.preview.UpdatePlayerState(AudioPlayerState.ERROR, msg))
            }
            2 -> {
                ServiceUtils.trace(this)
                JsonLogger.logError("ExoPlayer Error: $msg", error)
                val currentActivity = activity as PreviewVideoChannelActivity
                
                // M3U8 播放失败自动降级回退逻辑
                if (currentActivity.isM3u8 && currentActivity.currentItem != null) {
                    // The same eight-code rule as kind 0, but gated on isM3u8 instead of
                    // isPlaybackReported.
                    val errorCode = error.errorCode
                    val shouldFallback = errorCode == 1003 ||
                                         errorCode == 2001 ||
                                         errorCode == 3004 ||
                                         errorCode == 3001 ||
                                         errorCode == 3002 ||
                                         errorCode == 2003 ||
                                         errorCode == 2004 ||
                                         errorCode == 2005
                                         
                    if (shouldFallback) {
                        ServiceUtils.trace(this)
                        JsonLogger.logVerbose("M3U8 播放失败 (错误码: $errorCode)，自动切换到普通模式")
                        // Unlike kind 0, restart goes through startPlayback on the
                        // PreviewVideoChannelActivity type rather than on the instance. The same
                        // activity is passed twice, along with the current item.
                        PreviewVideoChannelActivity.startPlayback(
                            currentActivity, 
                            currentActivity, 
                            currentActivity.currentItem!!
                        )
                        // Skips the ERROR intent once a restart has been started.
                        return
                    }
                }

                // Sent only when no restart happened, with the same message text as the other
                // kinds.
                currentActivity.viewModel.handleIntent(app.preview2.UpdatePlayerState(PlayerState.ERROR, msg))
            }
            else -> {
                // The default audio screen forwards the error state and message without logging.
                val currentActivity = activity as PreviewAudioActivity
                currentActivity.audioViewModel.onIntent(UpdatePlayerState(AudioPlayerState.ERROR, msg))
            }
        }
    }

    /**
     * Runs for every batch of player events without checking which events are in it. The buffered
     * position is therefore re-sent on each callback, even when it has not changed.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        when (kind) {
            0 -> {
                // Each branch reads the buffered position from the callback's player, not from the
                // activity's own player field.
                val bufferedPosition = player.bufferedPosition
                (activity as PreviewVideoActivity).viewModel
                    .handleIntent(UpdateBufferedPosition(bufferedPosition.toLong()))
            }
            1 -> {
                val bufferedPosition = player.bufferedPosition
                (activity as PreviewAudioChannelActivity).viewModel
                    .handleIntent(app.channel.preview.UpdateBufferedPosition(bufferedPosition.toLong()))
            }
            2 -> {
                val bufferedPosition = player.bufferedPosition
                (activity as PreviewVideoChannelActivity).viewModel
                    .handleIntent(app.preview2.UpdateBufferedPosition(bufferedPosition.toLong()))
            }
            else -> {
                val bufferedPosition = player.bufferedPosition
                (activity as PreviewAudioActivity).audioViewModel
                    .onIntent(app.preview.audio.UpdateBufferedPosition(bufferedPosition.toLong()))
            }
        }
    }

    /**
     * Keeps the screen's PLAYING state in step with the player. A switch to playing always sets
     * PLAYING; a switch away is handled below.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (kind) {
            0 -> {
                val currentActivity = activity as PreviewVideoActivity
                // Becoming playing sets PLAYING regardless of the state recorded before.
                if (isPlaying) {
                    currentActivity.viewModel.handleIntent(UpdatePlayerStateEvent(PlayerState.PLAYING, null))
                } else {
                    // Only the video screens drop the keep-screen-on flag when playback stops. The
                    // audio branches leave window flags alone.
                    currentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // When playing stops, the state is lowered to READY only if it still reads
                    // PLAYING. BUFFERING, ENDED or ERROR set by the other callbacks is left
                    // unchanged.
                    if ((currentActivity.viewModel.state.value as PreviewVideoModel).playerState == PlayerState.PLAYING) {
                        currentActivity.viewModel.handleIntent(UpdatePlayerStateEvent(PlayerState.READY, null))
                    }
                    ServiceUtils.trace(this)
                    // The log reads the state after the possible downgrade, so it shows the value
                    // the view model now holds.
                    JsonLogger.logVerbose("onIsPlayingChanged false playerState = ${(currentActivity.viewModel.state.value as PreviewVideoModel).playerState}")
                }
            }
            1 -> {
                val currentActivity = activity as PreviewAudioChannelActivity
                if (isPlaying) {
                    currentActivity.viewModel.handleIntent(app.channel.preview.UpdatePlayerState(AudioPlayerState.PLAYING, null))
                } else {
                    // Same downgrade rule. This screen's state is read from audioState.
                    if (currentActivity.viewModel.audioState.value.playerState == AudioPlayerState.PLAYING) {
                        // Downgrades to READY only from PLAYING, leaving every other state
                        // unchanged.
                        currentActivity.viewModel.handleIntent(app.channel.preview.UpdatePlayerState(AudioPlayerState.READY, null))
                    }
                    ServiceUtils.trace(this)
                    JsonLogger.logVerbose("onIsPlayingChanged false playerState = ${currentActivity.viewModel.audioState.value.playerState}")
                }
            }
            2 -> {
                val currentActivity = activity as PreviewVideoChannelActivity
                if (isPlaying) {
                    currentActivity.viewModel.handleIntent(app.preview2.UpdatePlayerState(PlayerState.PLAYING, null))
                } else {
                    // As with kind 0, this video channel screen clears keep-screen-on whenever
                    // playback stops.
                    currentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // This view model exposes its state through playerState.value, cast to
                    // PreviewVideoChannelModel. The downgrade applies only when the current state
                    // is PLAYING.
                    if ((currentActivity.viewModel.playerState.value as PreviewVideoChannelModel).playerState == PlayerState.PLAYING) {
                        currentActivity.viewModel.handleIntent(app.preview2.UpdatePlayerState(PlayerState.READY, null))
                    }
                    ServiceUtils.trace(this)
                    JsonLogger.logVerbose("onIsPlayingChanged false playerState = ${(currentActivity.viewModel.playerState.value as PreviewVideoChannelModel).playerState}")
                }
            }
            else -> {
                val currentActivity = activity as PreviewAudioActivity
                if (isPlaying) {
                    currentActivity.audioViewModel.onIntent(UpdatePlayerState(AudioPlayerState.PLAYING, null))
                } else {
                    // Reads the current state from audioViewModel.state, cast to
                    // PreviewAudioModel. It downgrades PLAYING to READY under the same rule as the
                    // other kinds.
                    if ((currentActivity.audioViewModel.state.value as PreviewAudioModel).playerState == AudioPlayerState.PLAYING) {
                        currentActivity.audioViewModel.onIntent(UpdatePlayerState(AudioPlayerState.READY, null))
                    }
                    ServiceUtils.trace(this)
                    JsonLogger.logVerbose("onIsPlayingChanged false playerState = ${(currentActivity.audioViewModel.state.value as PreviewAudioModel).playerState}")
                }
            }
        }
    }

    /**
     * Only logs the loading flag for the two video kinds. No state is changed, and the audio kinds
     * ignore this callback.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
        if (kind == 0) {
             ServiceUtils.trace(this)
             JsonLogger.logVerbose("onIsLoadingChanged state = ${isLoading}")
        } else if (kind == 2) {
             ServiceUtils.trace(this)
             JsonLogger.logVerbose("onIsLoadingChanged state = ${isLoading}")
        }
    }

}
