/*
 * Emits the given text as a NotifyShareText effect on the view model.
 */
package app.scanner

class SendShareTextAction(
    private val viewModel: DocumentRecognizedViewModel,
    private val text: String
) {
    suspend operator fun invoke() {
        viewModel.effects.emit(NotifyShareText(text))
    }
}
