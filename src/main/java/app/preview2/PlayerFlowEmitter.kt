/*
 * Emits a full-screen toggle, carrying the stored visibility, into the view model's event flow.
 */
package app.preview2

class PlayerFlowEmitter(
    private val viewModel: PreviewPlayerViewModel,
    private val visible: Boolean
) {
    suspend operator fun invoke() {
        viewModel._event.emit(
            OnToggleFullScreen(visible)
        )
    }
}
