package app.download.ui

/**
 * Emits [RefreshAfterEvent] into the view model's event flow.
 */
class EmitRefreshAfterEventCoroutine(private val viewModel: SearchViewModel) {
    /** Sends the refresh event and refreshes the pause state. */
    suspend fun run() {
        viewModel.mutableEvents.emit(RefreshAfterEvent)
        // Pause state is refreshed only after the event has been emitted.
        SearchViewModel.refreshPauseState(viewModel)
    }
}
