/*
 * On its first call, works out the view's centre and sets the overlay item's offsets from it. On
 * every call, it stores the overlay's measured size in the item and reports the item through
 * onChange. The initialized state controls the one-time part, so width and height must already
 * hold the view size.
 */
package app.overlay.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.cloud.sophon.android.android.models.views.OverlayStatusItem

class OverlayInitializer(
    private val initialX: Float, private val initialY: Float, private val onChange: (OverlayStatusItem) -> Unit,
    private val initialized: MutableState<Boolean>, private val width: MutableFloatState, private val halfWidth: MutableFloatState,
    private val height: MutableFloatState, private val halfHeight: MutableFloatState, private val centerX: MutableFloatState,
    private val itemState: MutableState<OverlayStatusItem>, private val centerY: MutableFloatState,
    private val initializedFlag: MutableState<Boolean>, private val overlayWidth: MutableFloatState, private val overlayHeight: MutableFloatState
) {

    fun initialize() {
        val currentItem = itemState.value
        if (!initialized.value) {
            val viewWidth = width.floatValue
            halfWidth.floatValue = viewWidth / 2
            val viewHeight = height.floatValue
            halfHeight.floatValue = viewHeight / 2
            centerX.floatValue = viewWidth / 2
            centerY.floatValue = viewHeight / 2
            // Offsets are the centre minus the initial point. For example, width 400 and initialX
            // 150 give centerX 200 and offsetX 50.
            currentItem.offsetX = centerX.floatValue - initialX
            currentItem.offsetY = centerY.floatValue - initialY
            initialized.value = true
            // Both flags are set together, but only initialized is read here.
            initializedFlag.value = true
        }
        // This runs on every call, including the first.
        currentItem.overlayWidthInView = overlayWidth.floatValue
        currentItem.overlayHeightInView = overlayHeight.floatValue
        onChange.invoke(itemState.value)
    }

}
