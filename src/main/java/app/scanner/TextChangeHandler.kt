/*
 * Turns each text edit into an UpdateRecognizedText intent for a fixed page.
 */
package app.scanner

class TextChangeHandler(
    private val viewModel: DocumentRecognizedViewModel,
    private val page: Int
) : (String) -> Unit {
    override fun invoke(newText: String) {
        val viewModel = viewModel
        viewModel.handleIntent(UpdateRecognizedText(page, newText))
    }
}
