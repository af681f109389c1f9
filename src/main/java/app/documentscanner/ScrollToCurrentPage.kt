/*
 * Brings the pager to the model's current page with an animated scroll, doing nothing when they
 * already match.
 */
package app.documentscanner

import androidx.compose.foundation.pager.PagerState

class ScrollToCurrentPage(
    private val pagerState: PagerState,
    private val modelState: androidx.compose.runtime.State<DocumentScannerModel>
)  {

    suspend fun scrollToCurrentPage() {
        if (pagerState.currentPage != modelState.value.currentPage) {
            pagerState.animateScrollToPage(modelState.value.currentPage)
        }
    }
}
