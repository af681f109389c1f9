/*
 * Builds the video screen: a black box that sends touches to the gesture handler, a PlayerView
 * showing the given ExoPlayer without its own controls, and overlays above it. State collected
 * from the view model decides whether the cover shows, which control layer is drawn, and when the
 * fullscreen event is logged.
 */
package app.compose.player

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import analytics.AnalyticsTracker
import app.directory3.DirectoryOperationScreen
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer
import app.preview.PreviewVideoViewModel
import app.player.ui.PlayerCover

@Composable
fun CustomVideoPlayer(
    viewModel: PreviewVideoViewModel,
    exoPlayer: VideoPlayer,
) {
    val state by viewModel.state.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(Unit) {
                // Keyed on Unit, so the gesture coroutine starts once and keeps the viewModel it
                // first received across recompositions.
                GestureInputLambda(viewModel)
            },
    ) {
        // 视频播放器视图
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    useController = false // 禁用默认控制栏
                    // Set only in factory, which runs once per view, so the view stays bound to
                    // the first exoPlayer passed in.
                    player = exoPlayer
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        state.currentItem?.let { item ->
            PlayerCover(Modifier, item = item, landscape = state.isFullScreen, showCover = state.isLoading)
        }
        if (state.isFullScreen) {
            CustomVideoPlayerViewLandscape(viewModel = viewModel)
            // Runs each time this branch enters composition, so leaving and re-entering fullscreen
            // logs the event again.
            LaunchedEffect(Unit) {
                AnalyticsTracker.logEvent("click_video_fullscreen_play", mapOf("content" to ""))
            }
        } else {
            CustomVideoPlayerViewVertical(viewModel)
        }
        // Box children paint in order, so this screen draws above the video, cover and controls.
        DirectoryOperationScreen(viewModel)
    }
}
