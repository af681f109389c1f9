/*
 * Staggers three visibility flags: the spinner at once, the remaining-time view after 400 ms, and
 * normal content 300 ms later.
 */
package app.newuser

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun revealSequence(
    showSpinner: MutableState<Boolean>,
    showFreeRemainingTimeView: MutableState<Boolean>,
    showNormal: MutableState<Boolean>,
) {
    showSpinner.value = true
    delay(400L)
    showFreeRemainingTimeView.value = true
    delay(300L)
    showNormal.value = true
}
