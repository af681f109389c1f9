package app.browser

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

private class ScrollToSelectedPage(
    private val pagerState: PagerState,
    private val uiState: State<BrowserWebModel>
) {
    suspend fun run() {
        val size = uiState.value.webTabList.size
        val name: Int = uiState.value.pageIndex
        // Out-of-range indices skip the scroll, and so does any index on an empty tab list.
        if (name in 0 until size) {
            val name1: Int =  uiState.value.pageIndex
            pagerState.scrollToPage(name1, 0f)
        }
    }
}
