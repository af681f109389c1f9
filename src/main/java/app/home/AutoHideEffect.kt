/*
 * Clears a shared visibility flag two seconds after invocation, but only when it was already true.
 */
package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class AutoHideEffect(
    private val visible: MutableState<Boolean>,
) {
    suspend fun invoke() {
        if (visible.value) {
            // 等待2秒
            delay(2000)
            // 将 visible 状态设置为 false
            visible.value = false
        }
    }
}
