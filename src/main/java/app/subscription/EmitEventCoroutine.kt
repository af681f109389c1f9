/*
 * Emits the Google Pay plan state into the view model's event flow.
 */
package app.subscription

import app.subscription.PlanFlowState.GooglePayState

suspend fun EmitEventCoroutine(viewModel: SubscriptionViewModel) {
    viewModel.eventFlow.emit(GooglePayState)
}
