/*
 * Copies the current position, scale and rotation into the overlay item, stores the position
 * relative to the initial point, and then passes the item to onChange.
 */
package app.overlay.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.cloud.sophon.android.android.models.views.OverlayStatusItem

class OverlayOffsetUpdater(
    private val initialX: Float, private val initialY: Float, private val onChange: (OverlayStatusItem) -> Unit,
    private val itemState: MutableState<OverlayStatusItem>, private val x: MutableFloatState, private val y: MutableFloatState,
    private val scale: MutableFloatState, private val rotation: MutableFloatState
) {

    fun update() {
        // For example, x 300 with initialX 120 stores offsetX 180. The item held by itemState is
        // changed in place, and the state itself is not reassigned.
        itemState.value.offsetX = x.floatValue - initialX
        itemState.value.offsetY = y.floatValue - initialY
        itemState.value.scale = scale.floatValue
        itemState.value.rotation = rotation.floatValue
        onChange.invoke(itemState.value)
    }

}
