package app.preview2

// Emits OpenDetailEvent on the view model's event flow.
class EmitOtherFlowEventJob(
    private val viewModel: PreviewPlayerViewModel,
) {
    /**
     * Emits the same OpenDetailEvent object on every call; it takes no arguments.
     */
    suspend operator fun invoke() {
        viewModel._event.emit(OpenDetailEvent)
    }
}
