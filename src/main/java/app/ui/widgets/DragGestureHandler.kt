/*
 * Sends pointer drag events to two handler objects that share dragState: each movement goes to
 * DragMoveHandler with the start position, density, threshold and swipeState, and the end of a
 * drag goes to DragEndHandler.
 */
package app.ui.widgets

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import app.browser.view.DragMoveHandler

class DragGestureHandler(
    private val dragState: MutableState<Any?>,
    private val initialX: Float,
    private val initialY: Float,
    private val density: Density,
    private val threshold: Float,
    private val swipeState: MutableState<Any?>
) {
    /**
     * Suspends while it listens for drags, so it belongs inside a pointerInput block.
     */
    suspend fun PointerInputScope.detectDrag() {
        detectDragGestures(
            onDragEnd = DragEndHandler(dragState, initialX, initialY),
            onDrag = DragMoveHandler(initialX, initialY, density, threshold, dragState, swipeState)
        )
    }
}
