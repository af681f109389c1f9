/*
 * Suspends until all pointers lift and returns the up change, or null if the gesture is cancelled
 * or consumed.
 */
package app.gesture

import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

class WaitForUpLambda(private val pointerScope: AwaitPointerEventScope) {

    suspend operator fun AwaitPointerEventScope.invoke(): PointerInputChange? = waitForUpOrCancellation()
}
