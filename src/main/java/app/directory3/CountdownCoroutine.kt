/*
 * Counts viewModel.mutableCountdown down by one each second until it is no longer positive, then
 * invokes countdownCallback if it is set.
 */
package app.directory3

import kotlinx.coroutines.delay

class CountdownCoroutine(
    private val viewModel: DirectoryViewModel
) {
    suspend fun run() {
        while (viewModel.mutableCountdown.value > 0) {
            delay(1000L)
            viewModel.mutableCountdown.value -= 1
        }
        viewModel.countdownCallback?.invoke()
    }
}
