/*
 * Displays rendered PDF page bitmaps as full-size images in a pager over the theme's B color. Each
 * page index reads the bitmap list directly, so a pager page past the list's end would throw. Taps
 * on any page go to the optional click callback. The object method only forwards its arguments to
 * the top-level composable under other parameter names.
 */
package app.util3

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import app.theme.LocalAppColors
import app.ui.pager.ImagePager
import app.ui.pager.PageIndexState

@Composable
fun PdfPreviewContent(
    pdfFragFileList: List<Bitmap>,
    pagerState: PageIndexState,
    onClick: (() -> Unit)?,
) {
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Keyed on onClick, so the tap handler is rebuilt whenever the callback changes; a null
        // onClick makes taps do nothing.
        val onPageClick = remember(onClick) { { onClick?.invoke() } }

        // 显示图片轮播
        ImagePager(
            Modifier
                .fillMaxSize()
                .background(colors.B),
            pagerState,
            0f,
            0,
            false,
            { onPageClick() },
            null,
            { page ->
                Image(
                    bitmap = pdfFragFileList[page].asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                )
            },
            null,
            null,
            null,
        )
    }

}

/** The PDF preview content under the names that the channel's PDF preview calls it by. */
object PdfPreviewContentView {
    @Composable
    fun PdfPreviewContent(fileFrags: List<Bitmap>, pageIndexState: PageIndexState, itemClick: (() -> Unit)?) {
        // The qualified name is required because an unqualified call here would resolve to this
        // same member and recurse.
        app.util3.PdfPreviewContent(fileFrags, pageIndexState, itemClick)
    }
}
