/*
 * Forwards tap offsets to onTap only when enabled is true.
 */
package app.sheet

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.TapGestureHandler2(
    onTap: (Offset) -> Unit,
    enabled: Boolean,
) {
    // enabled is fixed for this call, so a new value takes effect only after the pointer input
    // block restarts.
    detectTapGestures(
        onTap = { offset ->
            if (enabled) onTap(offset)
        },
    )
}
