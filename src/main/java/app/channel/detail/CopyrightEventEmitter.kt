/*
 * Emits a NavigateToSendEmail event on the view model's events stream.
 */
package app.channel.detail

class CopyrightEventEmitter(
    private val viewModel: DirectoryViewModel
) {
    suspend operator fun invoke() = viewModel.events.emit(NavigateToSendEmail())
}
