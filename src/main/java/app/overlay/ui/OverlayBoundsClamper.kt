/*
 * Takes an overlay's layout coordinates, records its measured size and turns its position in the
 * parent into clamped, padded left and top values. Every input and output is a shared
 * MutableFloatState, so the min and max bounds must be set before each call, and callers read the
 * results from the same states afterwards.
 */
package app.overlay.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import app.log.logDebug

class OverlayBoundsClamper(
    private val padding: Float,
    private val overlayWidth: MutableFloatState, private val overlayHeight: MutableFloatState,
    private val minLeft: MutableFloatState, private val maxLeft: MutableFloatState,
    private val left: MutableFloatState, private val minTop: MutableFloatState,
    private val maxTop: MutableFloatState, private val top: MutableFloatState
) : (LayoutCoordinates) -> Unit {

    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        val layoutBoundsFrame = layoutCoordinates.boundsInParent()
        val finalWidth: Int = layoutCoordinates.size.width
        val finalHeight: Int = layoutCoordinates.size.height
        var topOffset = layoutBoundsFrame.top
        var leftOffset = layoutBoundsFrame.left
        // Bottom and right are only logged, never stored.
        val bottomOffset = layoutBoundsFrame.bottom
        val rightOffset = layoutBoundsFrame.right
        logDebug(
            "OverlayBoxBitmapContentView",
            "topOffset: $topOffset, leftOffset: $leftOffset, bottomOffset: $bottomOffset, rightOffset: $rightOffset"
        )
        overlayWidth.floatValue = finalWidth.toFloat()
        overlayHeight.floatValue = finalHeight.toFloat()
        // coerceIn throws if minLeft is greater than maxLeft. For example, left 5 with bounds
        // 10..200 and padding 4 is clamped to 10, so left becomes 14.
        leftOffset = leftOffset.coerceIn(minLeft.floatValue, maxLeft.floatValue)
        left.floatValue = leftOffset + padding
        // Top follows the same clamp-then-pad rule, using its own bounds.
        topOffset = topOffset.coerceIn(minTop.floatValue, maxTop.floatValue)
        top.floatValue = topOffset + padding
    }

}
