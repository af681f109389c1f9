package app.compose.widgets

import androidx.compose.foundation.pager.PagerState
import com.cloud.sophon.android.android.models.views.LoginIntroductoryPage
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

/** Moves the banner to the next page every three seconds, wrapping back to the first one. */
suspend fun BannerAutoScroll(pagerState: PagerState, list : List<LoginIntroductoryPage>) {
    yield()
    delay(3000L)
    while (true) {
        // The list must not be empty, because `% 0` throws ArithmeticException. With 3 pages, page
        // 2 moves to (2+1)%3 = 0.
        val nextPage = (pagerState.currentPage + 1) % list.size
        pagerState.animateScrollToPage(nextPage)
        yield()
        delay(3000L)
    }
}
