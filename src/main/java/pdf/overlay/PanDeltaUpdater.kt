/*
 * Computes the pan step as current minus previous on each axis and stores it in the delta states.
 * It then reports both deltas with the current scale and rotation.
 */
package pdf.overlay

import androidx.compose.runtime.MutableFloatState

class PanDeltaUpdater(
    val onUpdate: (Float, Float, Float, Float) -> Unit,
    val currentX: MutableFloatState,
    val previousX: MutableFloatState,
    val deltaX: MutableFloatState,
    val currentY: MutableFloatState,
    val previousY: MutableFloatState,
    val deltaY: MutableFloatState,
    val scale: MutableFloatState,
    val rotation: MutableFloatState
) {
    fun invoke() {
        // With currentX 120 and previousX 100, deltaX becomes 20. Previous values are not advanced
        // here, so the delta stays relative to whatever previous holds.
        deltaX.floatValue = currentX.floatValue - previousX.floatValue
        deltaY.floatValue = currentY.floatValue - previousY.floatValue

        onUpdate(
            deltaX.floatValue,
            deltaY.floatValue,
            scale.floatValue,
            rotation.floatValue
        )
    }
}
