package app.channel.actions

import brinevan.RefreshEvent

/**
 * Sends the RefreshEvent object on events and changes no state.
 */
internal class ShowRefreshEventLambda(
    private val viewModel: Viewmodel,
) {
    suspend operator fun invoke() {
        this.viewModel.events.emit(
            RefreshEvent,
        )
    }
}
