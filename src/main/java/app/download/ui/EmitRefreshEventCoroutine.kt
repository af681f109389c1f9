package app.download.ui

/**
 * Emits [RefreshEvent] into the view model's event flow.
 */
class EmitRefreshEventCoroutine(private val viewModel: SearchViewModel) {
    /** Sends the refresh event. */
    suspend fun run() {
        // RefreshEvent is a single object, so every emission is identical.
        viewModel.mutableEvents.emit(RefreshEvent)
    }
}
