package app.browser

import androidx.compose.foundation.pager.PagerState

private class CurrentPageReporter(
    private val viewModel: BrowserViewModel,
    private val pagerState: PagerState
) {
    suspend fun run() {
        // Reads currentPage when this runs, not when the reporter was created.
        val action = UpdateCurrentPageAction(pagerState.currentPage)
        viewModel.handleIntent(action)
    }
}
