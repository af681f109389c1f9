package app.channel.actions

import brinevan.RefreshEvent

/**
 * Sends the RefreshEvent object on events44 and changes no state.
 */
internal class ShowRefreshEventLambda(
    private val viewModel: Viewmodel,
) {
    suspend operator fun invoke() {
        this.viewModel.events44.emit(
            RefreshEvent,
        )
    }
}
