/*
 * Copies a fixed float into a shared state, but only while a shared flag is false.
 */
package app.compose.player

import androidx.compose.runtime.MutableState

class SyncValueLambda(
    private val value: Float,
    private val flag: MutableState<Boolean>,
    private val target: MutableState<Float>
) {
    operator fun invoke() {
        // A true flag skips the write, so `target` keeps its current value.
        if (!flag.value) {
            target.value = value
        }
    }
}
