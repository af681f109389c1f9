/*
 * Emits ActionOpenSearch into the view model's playerEvents when invoked from a coroutine.
 */
package app.channel.preview

class EmitPlayerEventCoroutine(
        private val viewModel: PreviewAudioViewModel
    ) {
        suspend operator fun invoke() {
            viewModel.playerEvents.emit(ActionOpenSearch)
        }
    }
