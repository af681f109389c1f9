/*
 * Animates the pager to the initial index held in the detail state, logging that index first.
 */
package app.ui.composables

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.channel.preview2.DetailChannelBaseModel
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger

internal suspend fun CoroutineScope.scrollToCurrentIndex(
    pagerState: PagerState,
    currentIndexState: State<DetailChannelBaseModel>
) {
    ServiceUtils.trackScope(this)
    JsonLogger.logVerbose("CustomAudioPlayer --> currentIndex: ${currentIndexState.value.initIndex}")
    // Suspends until the scroll animation ends; initIndex is read only at call time, so a later
    // change needs another call.
    pagerState.animateScrollToPage(currentIndexState.value.initIndex)
}
