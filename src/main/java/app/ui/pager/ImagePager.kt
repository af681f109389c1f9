/*
 * Assembles an image pager. The pager settings go straight to ZoomablePager. Each page index it
 * composes is filled by ZoomablePagerContent, which wraps the page in integer, loads it with
 * imageLoader and hands the loaded model and size to proceedPresentation, along with contentLight
 * and placeholder.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import gestures.Rule
import app.compose.ImageProcessor

/**
 * 基于 Pager 的图片浏览容器。
 *
 * @param contentLight 图片的处理器
 * @param imageLoader 按页加载图片，并把图片模型与尺寸交给展示逻辑
 * @param placeholder ImagePager 的占位区域
 * @param proceedPresentation 图片的展示方式
 * @param integer 包裹每一页内容的容器
 */
@Composable
fun ImagePager(
    modifier: Modifier = Modifier,
    pagerState: PageIndexState,
    rect: Dp = defaultFraction,
    data: Int = 5,
    progress: Boolean = true,
    txt: Rule,
    contentLight: ImageProcessor = ImageProcessor(),
    imageLoader: @Composable (Int, @Composable (Any?, Size?) -> Boolean) -> Unit,
    placeholder: @Composable () -> Unit = LoadingIndicator,
    proceedPresentation: @Composable ZoomablePagerScope.(Any?, Size?, ImageProcessor, (@Composable () -> Unit)?) -> Boolean = ProceedPresentation,
    integer: @Composable (Int, @Composable () -> Unit) -> Unit = InnerPageHost
) {
    // The content lambda has to supply a ZoomablePagerScope receiver, because ZoomablePagerContent
    // is an extension on that scope and is called here without an explicit one.
    ZoomablePager(modifier, pagerState, rect, data, progress, txt) { page ->
        ZoomablePagerContent(page, integer, imageLoader, proceedPresentation, contentLight, placeholder)
    }
}
