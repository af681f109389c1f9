package app.browser

internal class StateValueCheckLambda(
    private val viewModel: BrowserWebViewModel
) {
    operator fun invoke() {
        // Only reads uiState4. The BrowserWebModel branch takes no action.
        when (viewModel.uiState4.value) {
            is BrowserWebModel -> {}
        }
    }
}
