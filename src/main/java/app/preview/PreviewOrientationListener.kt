package app.preview

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import app.logging.logDebug
import app.logging.logTagFor
import app.preview2.UpdateIsReverseLandscape
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

/**
 * [OrientationEventListener] that rotates the video preview screen between
 * the landscape orientations while it is shown full screen.
 */
class PreviewOrientationListener(
    /** The host Activity (PreviewVideo or PreviewVideoChannel variant). */
    private val activity: DirectoryOperationActivity,
    /** 0 for [PreviewVideoActivity], any other value for [PreviewVideoChannelActivity]. */
    private val mode: Int,
) : OrientationEventListener(activity) {
    /**
     * Orientation event callback for preview screen auto-rotation.
     *
     * Determines which landscape side is up from the raw sensor angle,
     * updates the ViewModel's reverse-landscape flag, and requests the
     * matching screen orientation while in full screen with the screen
     * not locked.
     *
     * @param i sensor angle in degrees, or [OrientationEventListener.ORIENTATION_UNKNOWN]
     */
    override fun onOrientationChanged(i: Int) {
        // mode decides which activity type the host is cast to. A mismatched mode throws
        // ClassCastException at the cast.
        when (mode) {
            0 -> {
                // Inclusive ranges: 60..120 gives reverse landscape with the flag set, and
                // 240..300 gives landscape. Anything else, including portrait angles and
                // ORIENTATION_UNKNOWN (-1), gives sensor landscape with the flag cleared. So 90
                // gives reverse landscape, 270 gives landscape, and 0 gives sensor landscape.
                val (reverseLandscape, requestedOrientation) = when (i) {
                    in 60..120 -> {
                        logTagFor().logDebug(
                            "setupOrientationListener Landscape - Left side top"
                        )
                        true to ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                    in 240..300 -> {
                        logTagFor().logDebug(
                            "setupOrientationListener Landscape - Right side top"
                        )
                        false to ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                    else -> {
                        logTagFor().logDebug(
                            "setupOrientationListener Invalid orientation, forcing landscape"
                        )
                        false to ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                }

                val videoActivity = activity as PreviewVideoActivity
                // The flag is sent on every callback, even when the orientation below is not
                // applied.
                videoActivity.viewModel.handleIntent(
                    app.preview.UpdateIsReverseLandscape(reverseLandscape)
                )
                // Orientation changes only in full screen with the screen lock off. The
                // ORIENTATION_UNKNOWN check keeps a missing angle from forcing sensor landscape.
                if (videoActivity.viewModel.state.value.isFullScreen &&
                    !videoActivity.viewModel.state.value.isScreenLock &&
                    i != ORIENTATION_UNKNOWN
                ) {
                    videoActivity.requestedOrientation = requestedOrientation
                }
            }
            else -> {
                // Same angle mapping as mode 0. Only the activity type and the event class differ.
                val (reverseLandscape, requestedOrientation) = when (i) {
                    in 60..120 -> {
                        logTagFor().logDebug(
                            "setupOrientationListener Landscape - Left side top"
                        )
                        true to ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    }
                    in 240..300 -> {
                        logTagFor().logDebug(
                            "setupOrientationListener Landscape - Right side top"
                        )
                        false to ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                    else -> {
                        logTagFor().logDebug(
                            "setupOrientationListener Invalid orientation, forcing landscape"
                        )
                        false to ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                }

                val channelActivity = activity as PreviewVideoChannelActivity
                // The channel screen's view model takes the app.preview2 event of the same name.
                channelActivity.viewModel.handleIntent(
                    UpdateIsReverseLandscape(reverseLandscape)
                )
                // Same full-screen, lock and unknown-angle conditions as mode 0.
                if (channelActivity.viewModel.uiState.value.isFullScreen &&
                    !channelActivity.viewModel.uiState.value.isScreenLock &&
                    i != ORIENTATION_UNKNOWN
                ) {
                    channelActivity.requestedOrientation = requestedOrientation
                }
            }
        }
    }
}
