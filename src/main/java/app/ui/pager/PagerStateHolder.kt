/*
 * Wraps a Compose PagerState, and SupportedHorizonPager reads pagerState from it to drive its
 * pager.
 */
package app.ui.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
class PagerStateHolder(pagerState: PagerState) {
    val pagerState: PagerState

    init {
        this.pagerState = pagerState
    }
}
