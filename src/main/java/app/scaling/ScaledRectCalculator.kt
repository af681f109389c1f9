/*
 * Computes, lazily and once, the float rectangle that rotated content fills in a container: packed
 * sizes are unpacked, quarter turns swap the content's sides, the scale mode sizes it and the
 * alignment mode places it.
 */
package app.scaling

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.geometry.FloatRect
import app.zoom.AlignmentMode
import app.zoom.ContentScaleMode
import kotlin.math.roundToInt

/**
 * Where content of [dstSize] (turned by [rotation]) lands in a container of [srcSize] once [contentScale] and
 * [alignment] apply. Sizes are packed ints, width in the high half.
 */
class ScaledRectCalculator(
    private val srcSize: Long,
    private val dstSize: Long,
    private val contentScale: ContentScaleMode,
    private val alignment: AlignmentMode,
    private val rotation: Int,
) {
    /**
     * Computed on first read and cached; all inputs are vals, so it never goes stale.
     */
    val rect: Lazy<FloatRect> = lazy {
        val containerWidth = (srcSize shr 32).toInt()
        val containerHeight = srcSize.toInt()
        var contentWidth = (dstSize shr 32).toInt()
        var contentHeight = dstSize.toInt()
        // Rotations not a multiple of 180, -90 included, swap the sides: 400x300 at 90 becomes
        // 300x400.
        if (rotation % 180 != 0) {
            val w = contentWidth
            contentWidth = contentHeight
            contentHeight = w
        }
        val scale: ScaleFactor = contentScale.computeScaleFactor(
            Size(contentWidth.toFloat(), contentHeight.toFloat()),
            Size(containerWidth.toFloat(), containerHeight.toFloat()),
        )
        val scaledWidth = contentWidth * scale.scaleX
        val scaledHeight = contentHeight * scale.scaleY
        // The offset comes from rounded int sizes, while the rectangle's far edges keep the
        // unrounded scaled size.
        val offset = alignment.align(
            IntSize(scaledWidth.roundToInt(), scaledHeight.roundToInt()),
            IntSize(containerWidth, containerHeight),
            LayoutDirection.Ltr,
        )
        FloatRect(offset.x.toFloat(), offset.y.toFloat(), offset.x + scaledWidth, offset.y + scaledHeight)
    }
}
