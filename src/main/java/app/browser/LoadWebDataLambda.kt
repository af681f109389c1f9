/*
 * Suspends while the view model's runOnIo call runs.
 */
package app.browser

class LoadWebDataLambda(val viewModel: BrowserViewModel) {
    suspend fun invoke() {
        viewModel.runOnIo()
    }
}
