/*
 * Calls the view model's runOnIo from a suspending invoke operator.
 */
package app.browser

class InitLambda(
    private val viewModel: BrowserViewModel,
) {
    suspend operator fun invoke() {
        viewModel.runOnIo()
    }
}
