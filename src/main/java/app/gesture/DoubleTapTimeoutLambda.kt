/*
 * Waits for the next press that comes at or after the platform's double-tap minimum time, measured
 * from an earlier press.
 */
package app.gesture

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

class DoubleTapTimeoutLambda(private val downChange: PointerInputChange) {

    suspend operator fun AwaitPointerEventScope.invoke(): PointerInputChange {
        val deadline = downChange.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
        var event: PointerInputChange
        // With the earlier down at 1000 ms and a 40 ms minimum, presses before 1040 ms are
        // skipped.
        do {
            event = awaitFirstDown()
        } while (event.uptimeMillis < deadline)
        return event
    }
}
