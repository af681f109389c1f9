/*
 * Returns a suspend block that, once run, waits 100 ms and then stores the bitmap paired with its
 * pixel width and height.
 */
package app.util3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.delay

 fun LoadBitmapSize(
    sizeState: MutableState<Pair<ImageBitmap, Size>?>,
    bitmap: ImageBitmap,
) = suspend {

    delay(100)
    sizeState.value = Pair(bitmap, Size(bitmap.width.toFloat(), bitmap.height.toFloat()))
}
