/*
 * Renders a horizontal pager driven by the PagerState inside the given PagerStateHolder, and
 * composes content once for each page index it shows.
 */
package app.ui.pager

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * 基于 HorizontalPager 的横向翻页容器。
 */
@OptIn(
    ExperimentalFoundationApi::class,
)
@Composable
fun SupportedHorizonPager(
    modifier: Modifier,
    state: PagerStateHolder,
    rect: Dp,
    data: Int,
    progress: Boolean,
    content: @Composable (Int) -> Unit
) {
    // rect becomes the gap between neighbouring pages, and progress switches user swiping on or
    // off.
    HorizontalPager(
        state = state.pagerState,
        modifier = modifier,
        pageSpacing = rect,
        userScrollEnabled = progress
    ) { page ->
        content(page)
    }
}
