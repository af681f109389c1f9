/*
 * Builds one page by nesting three callbacks. pageHost wraps the whole page, and imageLoader loads
 * that page's image. The callback that imageLoader receives forwards model and size to
 * proceedPresentation.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import app.compose.ImageProcessor

/**
 * ImagePager 中单页的内容：由 pageHost 包裹，加载图片后交给 proceedPresentation 展示
 */
@Composable
internal fun ZoomablePagerScope.ZoomablePagerContent(
    page: Int,
    pageHost: @Composable (Int, @Composable () -> Unit) -> Unit,
    imageLoader: @Composable (Int, @Composable (Any?, Size?) -> Boolean) -> Unit,
    proceedPresentation: @Composable ZoomablePagerScope.(Any?, Size?, ImageProcessor, (@Composable () -> Unit)?) -> Boolean,
    processor: ImageProcessor,
    placeholder: @Composable () -> Unit
) {
    pageHost(page) {
        // proceedPresentation's Boolean result becomes this callback's return value, so it goes
        // back to imageLoader.
        imageLoader(page) { model, size ->
            proceedPresentation(this@ZoomablePagerContent, model, size, processor, placeholder)
        }
    }
}
