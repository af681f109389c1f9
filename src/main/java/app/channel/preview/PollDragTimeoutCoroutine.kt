/*
 * After a one-second start delay, checks every second and resets the view model's positive
 * lastPosition timestamp to -1 once five seconds have passed; only cancellation ends the loop.
 */
package app.channel.preview

import kotlinx.coroutines.delay

class PollDragTimeoutCoroutine(
        private val viewModel: PreviewAudioViewModel
    ) {
        suspend operator fun invoke() {
            delay(1000L)
            while (true) {
                val now = System.currentTimeMillis()
                if (viewModel.lastPosition > 0 && now - viewModel.lastPosition >= 5000) {
                    viewModel.lastPosition = -1L
                }
                delay(1000L)
            }
        }
    }
