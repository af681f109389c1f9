package app.preview2

// Emits PlayPauseEvent on the view model's event flow.
class EmitFlowEventJob(
    private val viewModel: PreviewPlayerViewModel,
) {
    /**
     * Emits the same PlayPauseEvent object on every call; it takes no arguments.
     */
    suspend operator fun invoke() {
        viewModel._event.emit(PlayPauseEvent)
    }
}
