package app.browser

internal class StateValueCheckLambda(
    private val viewModel: BrowserWebViewModel
) {
    operator fun invoke() {
        // Only reads browserState. The BrowserWebModel branch takes no action.
        when (viewModel.browserState.value) {
            is BrowserWebModel -> {}
        }
    }
}
