package app.browser

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

private class ScrollToSelectedPage(
    private val pagerState: PagerState,
    private val uiState: State<BrowserWebModel>
) {
    suspend fun run() {
        val size = uiState.value.webTabList.size
        val pageIndex: Int = uiState.value.pageIndex
        // Out-of-range indices skip the scroll, and so does any index on an empty tab list.
        if (pageIndex in 0 until size) {
            pagerState.scrollToPage(uiState.value.pageIndex, 0f)
        }
    }
}
