/*
 * On every call, reports the current start and target coordinates to onUpdate. Then, only when no
 * animation is flagged and a bitmap exists, it computes four values, each a base plus half a
 * difference, and raises both animation flags. Later calls then report but skip the computation
 * until isAnimating is set back to false elsewhere.
 */
package pdf.overlay

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

class ImageOffsetAnimator(
    val onUpdate: (Float, Float, Float, Float) -> Unit,
    val bitmap: Bitmap?,
    val startX: MutableFloatState,
    val startY: MutableFloatState,
    val targetX: MutableFloatState,
    val targetY: MutableFloatState,
    val isAnimating: MutableState<Boolean>,
    val velocityX: MutableFloatState,
    val velocityY: MutableFloatState,
    val originX: MutableFloatState,
    val originY: MutableFloatState,
    val endX: MutableFloatState,
    val scaleX: MutableFloatState,
    val scaleY: MutableFloatState,
    val finalOffset: MutableFloatState,
    val animating: MutableState<Boolean>
) {
    fun invoke() {
        onUpdate(startX.floatValue, startY.floatValue, targetX.floatValue, targetY.floatValue)

        if ((!isAnimating.value && bitmap != null)) {
            // Each value is base plus half a difference: velocityX 10, startX 40 and velocityY 20
            // give originX 10 + 20 / 2 = 20. OriginY is read, not written, here.
            originX.floatValue = velocityX.floatValue + (startX.floatValue - velocityY.floatValue) / 2
            scaleX.floatValue = originY.floatValue + (startY.floatValue - endX.floatValue) / 2
            scaleY.floatValue = velocityX.floatValue + (startX.floatValue - targetX.floatValue) / 2
            finalOffset.floatValue = originY.floatValue + (startY.floatValue - targetY.floatValue) / 2
            isAnimating.value = true
            animating.value = true

        }
    }
}
