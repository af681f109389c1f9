/*
 * Runs tap, double-tap, double-tap-drag and long-press detection once per gesture. One press
 * feedback object is created before the loop and shared by every gesture's detection.
 */
package app.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import app.browser.model.OffsetCallback
import app.browser.model.PointerCallback
import kotlinx.coroutines.CoroutineScope

@Suppress("AwaitNotInAwaitScope")
suspend fun CoroutineScope.eachGestureLoop(
    pointerInputScope: PointerInputScope,
    onPress: PointerCallback,
    onLongPress: OffsetCallback,
    onDoubleTap: OffsetCallback,
    onDoubleTapDrag: OffsetCallback,
    onTap: OffsetCallback,
) = with(pointerInputScope) {
    val state = PressFeedback(pointerInputScope)
    awaitEachGesture {
        // Passes the outer coroutine scope so that feedback updates are launched outside the
        // pointer await scope.
        tapPressGesture(
            this@eachGestureLoop, onPress, state, onLongPress, onDoubleTap,
            onDoubleTapDrag, onTap
        )
    }
}
