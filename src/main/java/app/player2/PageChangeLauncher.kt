/*
 * Launches a coroutine that checks the scope, logs the pager's current page and tells the
 * controller to play that track index. currentPage is read when the coroutine runs, not at call
 * time.
 */
package app.player2

import androidx.compose.foundation.pager.PagerState
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.preview.audio.PreviewAudioViewModel
import app.preview.audio.SetPlayTrackIndex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun pageChangeLauncher(
    scope: CoroutineScope,
    pagerState: PagerState,
    controller: PreviewAudioViewModel,
) {
    scope.launch {
        ServiceUtils.checkScope(this)
        JsonLogger.logVerbose("CustomAudioPlayer --> Current Page: ${pagerState.currentPage} ")
        controller.onIntent(
            SetPlayTrackIndex(
                pagerState.currentPage
            )
        )
    }
}
