/*
 * Suspends while it animates the pager to the model's currentPage, which is read when the call is
 * made.
 */
package app.introductory

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

class ScrollToPageEffect(
    private val pagerState: PagerState,
    private val currentPageState: State<IntroductoryModel>
) {


    suspend operator fun invoke() {
        pagerState.animateScrollToPage(currentPageState.value.currentPage)
    }
}
