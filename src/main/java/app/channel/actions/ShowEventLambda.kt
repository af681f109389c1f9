package app.channel.actions

import brinevan.ShowEvent

/**
 * Emits the ShowEvent object on events with no payload or state change.
 */
internal class ShowEventLambda(
    private val viewModel: Viewmodel,
) {
    suspend operator fun invoke() {
        this.viewModel.events.emit(
            ShowEvent
        )
    }
}
