/*
 * Resets the player for a page change: stops it only if it is playing, then sends view model
 * intents that zero position, buffered position and duration and mark the state as buffering with
 * no error and as preparing.
 */
package app.preview

import androidx.compose.foundation.pager.PagerState
import com.cloud.sophon.android.android.models.enums.PlayerState
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer

class PreviewInitLambda(private val VideoPlayer: VideoPlayer, private val viewModel: PreviewVideoViewModel, private val pagerState: PagerState) {
    suspend operator fun invoke() {
        if (VideoPlayer.isPlaying()) {
            VideoPlayer.pause()
            VideoPlayer.stop()
        }
        // 重置播放进度和状态
        viewModel.handleIntent(UpdateCurrentPosition(0L))
        viewModel.handleIntent(UpdateBufferedPosition(0L))
        viewModel.handleIntent(UpdateTotalDuration(0L))
        viewModel.handleIntent(
            UpdatePlayerStateEvent(
                PlayerState.BUFFERING,
                null as String?
            )
        )
        viewModel.handleIntent(UpdateIsPreparing(true))
        // Sent last, after all the reset intents, with the pager's current page.
        viewModel.handleIntent(OnViewPageChange(pagerState.currentPage))
    }
}
