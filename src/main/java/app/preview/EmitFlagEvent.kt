/*
 * Emits OnToggleFullScreen carrying the given enabled flag into the view model's eventFlow.
 */
package app.preview

internal class EmitFlagEvent(
    private val viewModel: PreviewVideoViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(OnToggleFullScreen(enabled))
    }
}
