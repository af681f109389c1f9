/*
 * Runs transform gesture detection with a ZoomPanGesture built from the callback, scale, rotation
 * and gesture-flag states.
 */
package pdf.overlay

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class TransformGestureCollector(
    val onGesture: (Any?) -> Any?,
    val scaleState: MutableFloatState,
    val isGesture: MutableState<Boolean>,
    val rotationState: MutableFloatState
) {
    suspend fun collect(pointerScope: PointerInputScope) {
        // With panZoomLock false, rotation is accepted together with pan and zoom instead of being
        // locked out once one of those starts. The call suspends for as long as the pointer scope
        // is active.
        pointerScope.detectTransformGestures(
            panZoomLock = false,
            onGesture = ZoomPanGesture(onGesture, scaleState, isGesture, rotationState)
        )
    }
}
