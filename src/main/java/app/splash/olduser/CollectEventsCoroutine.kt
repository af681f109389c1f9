/*
 * Suspends while collecting the view model's UI state flow into an ActionCollector.
 */
package app.splash.olduser

import app.bot.binding.ActionCollector

class CollectEventsCoroutine (private val viewModel: SubscriptionViewModel) {
    public suspend fun run() {
        viewModel.uiStateFlow.collect(ActionCollector(viewModel, 14))
    }
}
