/*
 * Runs drag gesture detection in the given pointer input scope. Each drag is sent to an
 * OverlayDragHandler built from the offset states, bound states and item state.
 */
package app.overlay.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

import com.cloud.sophon.android.android.models.views.OverlayStatusItem

class OverlayDragHandler2(
    private val scope: PointerInputScope, private val offsetX: MutableFloatState, private val minX: MutableFloatState,
    private val maxX: MutableFloatState, private val offsetY: MutableFloatState, private val minY: MutableFloatState,
    private val maxY: MutableFloatState, private val itemState: MutableState<OverlayStatusItem>
) {

    /**
     * Call this from a pointer input coroutine. detectDragGestures keeps waiting for gestures
     * until that coroutine is cancelled.
     */
    suspend fun handle() {
        scope.detectDragGestures(
            onDrag = OverlayDragHandler(offsetX, minX, maxX, offsetY, minY, maxY, itemState, 0)
        )
    }

}
