/*
 * Scrolls the pager, with animation, to the page held in state.
 */
package app.scanner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

suspend fun PageScrollEffect(
    pagerState: PagerState,
    documentState: State<DocumentRecognizedModel>
) {
    // An equal page needs no scroll, so it returns early.
    if (pagerState.currentPage == documentState.value.currentPage) {
        return
    }
    pagerState.animateScrollToPage(documentState.value.currentPage)
}
