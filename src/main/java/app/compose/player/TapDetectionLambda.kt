package app.compose.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import channel.detail.view.NavigationAction

class TapDetectionLambda {
    /**
     * Suspends until the pointer scope is cancelled. Every tap calls NavigationAction(2).
     */
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onTap = NavigationAction(2)
        )
    }
}
