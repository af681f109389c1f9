package app.download.ui

/**
 * Dispatches the back-navigation event into the view model's event flow.
 */
class EmitBackEventCoroutine(private val viewModel: SearchViewModel) {
    /** Emits the back event. */
    suspend fun run() {
        // BackEvent carries no data; the same object is emitted every time.
        viewModel.mutableEvents.emit(BackEvent)
    }
}
