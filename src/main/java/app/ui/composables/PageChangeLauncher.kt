/*
 * Starts a coroutine that sends the pager's current page to the view model as the track index to
 * play.
 */
package app.ui.composables

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.channel.preview.PreviewViewModel
import app.channel.preview.SetPlayTrackIndex
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

internal fun CoroutineScope.launchPageChangeCollector(
    pagerState: PagerState,
    callback: PreviewViewModel
) {
    launch {
        ServiceUtils.trackScope(this)
        JsonLogger.logVerbose("CustomAudioPlayer --> Current Page: ${pagerState.currentPage} ")
        // currentPage is read once when the coroutine runs, so each launch sends a single index.
        callback.handleIntent(SetPlayTrackIndex(pagerState.currentPage))
    }
}
