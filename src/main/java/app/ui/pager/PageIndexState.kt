package app.ui.pager

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/** The pager's state: which page shows and how many there are (Compose's PagerState). */
typealias PageIndexState = PagerState

/** Creates the pager state as the PDF previews call it. */
object PageIndexStateFactory {
    @Composable
    fun rememberPageIndexState(initialPage: Int = 0, pageCount: () -> Int): PageIndexState =
        rememberPagerState(initialPage = initialPage, pageCount = pageCount)
}

/**
 * The image pager in the form that the PDF preview calls it: one page per index of [pagerState],
 * [rect] dp apart, [data] pages kept beyond the viewport, in reverse order when [progress]. Each
 * page is drawn by [imageLoader]; a tap calls [onTap], and a double tap zooms the page to twice
 * its size and back. The arguments left null keep the pager's plain loading and presentation.
 */
@Composable
fun ImagePager(
    modifier: Modifier,
    pagerState: PageIndexState,
    rect: Float,
    data: Int,
    progress: Boolean,
    onTap: () -> Unit,
    contentLight: Any?,
    imageLoader: @Composable BoxScope.(Int) -> Unit,
    placeholder: Any?,
    proceedPresentation: Any?,
    integer: Any?,
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        pageSpacing = rect.dp,
        beyondViewportPageCount = data,
        reverseLayout = progress,
    ) { page ->
        var scale by remember(page) { mutableFloatStateOf(1f) }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(page) {
                    detectTapGestures(
                        onTap = { onTap() },
                        onDoubleTap = { scale = if (scale > 1f) 1f else 2f },
                    )
                }
                .graphicsLayer(scaleX = scale, scaleY = scale),
        ) {
            imageLoader(page)
        }
    }
}
