package app.channel.actions

import brinevan.RefreshEvent

/**
 * Sends the RefreshEvent object on events, same as ShowRefreshEventLambda.
 */
internal class ShowToastEventLambda(
    private val viewModel: Viewmodel,
) {
    suspend operator fun invoke() {
        this.viewModel.events.emit(
            RefreshEvent,
        )
    }
}
