/*
 * Suspending helper that animates the given pager to a page index, so it must be called from a
 * coroutine.
 */
package app.lorbera.coroutines

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
suspend fun PagerScrollEffect(pagerState: PagerState, page: Int) {
    pagerState.animateScrollToPage(page)
}
