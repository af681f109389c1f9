/*
 * The full-screen video area of the preview player. The activity's ExoPlayer goes into an
 * AndroidView PlayerView, and a cover and the Compose controls are layered over it. Two flows from
 * PreviewPlayerViewModel drive the layers: playerState chooses the cover visibility and the
 * landscape or vertical controls, and previewState supplies the current item. Taps on the video go
 * back to the view model as intents.
 */
@file:JvmName("PlayerControls")

package app.media.config

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import app.player.ui.PlayerCover
import app.preview2.DragEndEvent
import app.preview2.PreviewPlayerViewModel
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer

/**
 * The channel page's video with its controls: the activity's player in a PlayerView (no controls
 * of its own), the cover while it loads, and the landscape or portrait controls; a tap shows or hides them.
 */
@Composable
fun PlayerControls(viewModel: PreviewPlayerViewModel, exoPlayer: VideoPlayer) {
    val state by viewModel.playerState.collectAsState()
    val detail by viewModel.previewState.collectAsState()
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // The built-in media3 controller is switched off, so only the Compose controls
                    // drawn above it appear.
                    useController = false
                    player = exoPlayer
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            },
            modifier = Modifier.fillMaxSize().pointerInput(Unit) { detectTapGestures(onTap = { viewModel.handleIntent(DragEndEvent) }) }
        )
        // The cover is shown only when previewState has a current item. It is visible while
        // playerState.isLoading is set.
        detail.currentItem?.let { item ->
            PlayerCover(Modifier, item = item, landscape = state.isFullScreen, showCover = state.isLoading)
        }
        // Drawn after the video and the cover, so the controls lie on top. isFullScreen chooses
        // the landscape or vertical set.
        if (state.isFullScreen) CustomVideoPlayerViewLandscape(viewModel = viewModel) else CustomVideoPlayerViewVertical(viewModel)
    }
}
