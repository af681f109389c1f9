/*
 * Emits the SendCodeIntent intent into the given view model's events stream when invoked.
 */
package app.channel.detail

class EmitUiEventCoroutine(
    private val viewModel: DirectoryViewModel
) {

    suspend operator fun invoke() {
        viewModel.events.emit(SendCodeIntent)
    }
}
