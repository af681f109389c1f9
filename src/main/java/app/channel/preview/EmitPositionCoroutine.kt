/*
 * Emits an OnSeekTo event carrying the given position into the view model's playerEvents.
 */
package app.channel.preview

class EmitPositionCoroutine(
        private val viewModel: PreviewAudioViewModel,
        private val position: Long
    ) {
        suspend operator fun invoke() {
            viewModel.playerEvents.emit(OnSeekTo(position))
        }
    }
