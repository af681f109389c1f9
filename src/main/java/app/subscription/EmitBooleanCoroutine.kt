/*
 * Suspends while emitting a navigation result carrying the flag to the event flow.
 */
package app.subscription

suspend fun EmitBooleanCoroutine(viewModel: SubscriptionViewModel, enabled: Boolean) {
    viewModel.eventFlow.emit(
        MainMeNavigationResult(enabled)
    )
}
