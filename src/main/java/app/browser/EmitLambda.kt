/*
 * Emits a ResetEvent into the view model's browserEvents stream whenever invoked.
 */
package app.browser

class EmitLambda(
    private val viewModel: BrowserViewModel,
) {
    suspend operator fun invoke() {
        viewModel.browserEvents.emit(ResetEvent)
    }
}
