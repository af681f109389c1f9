/*
 * Shows a page bitmap centered in a box that fills its space, reports the image's laid-out size
 * and forwards taps on it. When the bitmap is null, only the empty box is laid out, so no size is
 * reported and there is nothing to tap.
 */
package pdf.overlay

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import app.browser.CallbackAdapter
import extensions.noRippleClickable

@Composable
fun PdfBitmapContent(
    modifier: Modifier,
    bitmap: Bitmap?,
    onSizeMeasured: (IntSize) -> Unit,
    onBitmapClick: () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        if (bitmap != null) {
            val imageBitmap = bitmap.asImageBitmap()
            // FillWidth scales to the box width and keeps the aspect ratio: a 1000x500 bitmap in a
            // 1080x1920 box draws as 1080x540, centered.
            val contentScale = ContentScale.FillWidth
            val modifierForImage = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .noRippleClickable(onBitmapClick)
            // Reports the image's layout to onSizeMeasured
            val onPositioned = remember(onSizeMeasured) {
                { coordinates: LayoutCoordinates -> onSizeMeasured(coordinates.size) }
            }
            // Because the image fills the box, the reported size is the box size, 1080x1920 in
            // that example, not the drawn content; remember keeps one lambda per onSizeMeasured.
            Image(
                bitmap = imageBitmap,
                contentDescription = "Background Image",
                modifier = modifierForImage.onGloballyPositioned(onPositioned),
                contentScale = contentScale,
            )
        }
    }
}
