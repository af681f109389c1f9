/*
 * Sets the given Boolean state to true without ever suspending.
 */
package subscription.view

import androidx.compose.runtime.MutableState

suspend fun MarkStateTrueEffect(
    state: MutableState<Boolean>
) {
    state.value = true
}
