/*
 * Suspends while collecting the view model's selectedTheme into an ActionCollector, until the
 * calling coroutine ends or is cancelled.
 */
package app.callbacks

import app.bot.binding.ActionCollector

class StateFlowCollector(private val viewModel: ThemeViewModel) {
    suspend fun collect() {
        viewModel.selectedTheme.collect(ActionCollector(viewModel, 1))
    }
}
