/*
 * When visible is false, sets visibleState to false; when visible is true, leaves visibleState
 * unchanged.
 */
package app.sheet

import androidx.compose.runtime.MutableState

class ClearVisibleState(
    private val visible: Boolean,
    private val visibleState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        if (!visible) {
            visibleState.value = false
        }
    }
}
