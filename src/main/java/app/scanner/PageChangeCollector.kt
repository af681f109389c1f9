/*
 * Turns pager page changes into OnPageChanged intents.
 */
package app.scanner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

suspend fun PageChangeCollector(
    pagerState: PagerState,
    viewModel: DocumentRecognizedViewModel
) {
    // snapshotFlow emits the current page, then only changed values, until the coroutine is
    // cancelled.
    snapshotFlow { pagerState.currentPage }.collect { page -> viewModel.handleIntent(OnPageChanged(page)) }
}
