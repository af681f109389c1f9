/*
 * Waits for the press to end. On a real release it consumes the up event, launches the mutex
 * unlock and reports the release position.
 */
package app.gesture

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import app.browser.model.OffsetCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TapCallbackLambda(
    private val scope: CoroutineScope,
    private val onTap: OffsetCallback,
    private val owner: PressFeedback,
) {

    suspend operator fun AwaitPointerEventScope.invoke() {
        val up = waitForUpOrCancellation()
        // Null means the gesture was cancelled, so no tap is reported and nothing is unlocked.
        if (up != null) {
            up.consume()
            scope.launch { MutexUnlockCleanupLambda(owner).invoke() }
            onTap(up.position)
        }
    }
}
