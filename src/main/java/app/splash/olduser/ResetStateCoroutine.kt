/*
 * Waits 100 milliseconds, then clears the page state's link and keeps its other fields.
 */
package app.splash.olduser

class ResetStateCoroutine (private val viewModel: SubscriptionViewModel) {
    public suspend fun run() {
        kotlinx.coroutines.delay(100)
        viewModel.pageState.value =
            viewModel.pageState.value.copy(
                link = null

            )
    }
}
