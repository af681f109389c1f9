package app.preview2

// Emits ResetPlayerEvent on the view model's event flow.
class EmitThirdFlowEventJob(
    private val viewModel: PreviewPlayerViewModel,
) {
    /**
     * Emits the same ResetPlayerEvent object on every call; it takes no arguments.
     */
    suspend operator fun invoke() {
        viewModel._event.emit(ResetPlayerEvent)
    }
}
