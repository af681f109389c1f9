/*
 * Builds a DragOffsetHandler from the callback and the six float states, then passes it as the
 * onDrag handler of detectDragGestures. Collect suspends while detection runs, so it must be
 * called from a pointer input coroutine and returns only when that scope ends.
 */
package pdf.overlay

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope
import gestures.DragOffsetHandler

class DragGestureCollector(
    val onDrag: (Any?) -> Any?,
    val downX: MutableFloatState,
    val downY: MutableFloatState,
    val dragX: MutableFloatState,
    val dragY: MutableFloatState,
    val offsetX: MutableFloatState,
    val offsetY: MutableFloatState
) {
    suspend fun collect(pointerScope: PointerInputScope) {
        val handler = DragOffsetHandler(
            onDrag = onDrag,
            downX = downX,
            downY = downY,
            dragX = dragX,
            dragY = dragY,
            offsetX = offsetX,
            offsetY = offsetY
        )

        pointerScope.detectDragGestures(onDrag = handler)
    }
}
