/*
 * Checks the calling scope, logs the index and animates the pager to the player state's current
 * track index, suspending until the scroll animation finishes.
 */
package app.player2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.preview.audio.PreviewAudioModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.currentPageScroller(
    pagerState: PagerState,
    playerState: State<PreviewAudioModel>,
) {
    ServiceUtils.checkScope(this)
    JsonLogger.logVerbose("CustomAudioPlayer --> currentIndex: ${playerState.value.currentTrackIndex}")
    pagerState.animateScrollToPage(
        playerState.value.currentTrackIndex,
    )
}
