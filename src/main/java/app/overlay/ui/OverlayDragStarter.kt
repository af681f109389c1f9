/*
 * Runs drag gesture detection and passes every drag to a ChannelCallbackHandler that is built
 * around the given offset state.
 */
package app.overlay.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

import app.channel.ChannelCallbackHandler

class OverlayDragStarter(private val offsetState: MutableFloatState) {

    suspend fun start(scope: PointerInputScope) {
        scope.detectDragGestures(onDrag = ChannelCallbackHandler(offsetState, 8)::invoke)
    }

}
