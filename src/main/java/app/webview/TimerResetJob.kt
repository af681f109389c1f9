/*
 * Waits out a fixed ten-second timeout and then, only if the timer is still running, flags the
 * timeout and stops the timer; a timer that is not running returns at once.
 */
package app.webview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class TimerResetJob(
    private val timerRunning: MutableState<Boolean>,
    private val timeoutHit: MutableState<Boolean>
) {
    suspend fun reset() {
        if (!timerRunning.value) return

        delay(timeoutMillis)

        if (timerRunning.value) {
            timeoutHit.value = true
            timerRunning.value = false
        }
    }

    companion object {
        internal const val timeoutMillis = 10000L
    }
}
