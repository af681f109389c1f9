/*
 * Suspends, handing each UI state from the view model to the shared collector instance.
 */
package app.subscription

suspend fun ViewModelFlowCollectCoroutine(viewModel: SubscriptionViewModel) {
    viewModel.uiStateFlow.collect(PurchaseStateCollector.INSTANCE)
}
