package app.compose.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class TapDetectionLambda {
    /**
     * Suspends until the pointer scope is cancelled. Taps are consumed and do nothing else.
     */
    suspend operator fun invoke(pointerScope: PointerInputScope) {
        pointerScope.detectTapGestures(
            onTap = {}
        )
    }
}
