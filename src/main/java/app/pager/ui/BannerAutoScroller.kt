package app.pager.ui

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

// Advances the pager every three seconds, wrapping back to the first page.
suspend fun BannerAutoScroller(pagerState: PagerState, banners: List<Int>) {
    yield()
    delay(3000)
    while (true) {
        // banners must be non-empty, or the modulo throws. With 3 banners, page 2 wraps to 0.
        val nextPage = (pagerState.currentPage + 1) % banners.size
        pagerState.animateScrollToPage(nextPage)
        yield()
        delay(3000)
    }
}
