package app.channel.actions

import brinevan.SignUpUiState

/**
 * Emits the SignUpUiState object itself as the event on events.
 */
internal class ShowDialogEventLambda(
    private val viewModel: Viewmodel,
) {
    suspend operator fun invoke() {
        this.viewModel.events.emit(
            SignUpUiState,
        )
    }
}
