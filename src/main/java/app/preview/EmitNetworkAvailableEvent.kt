/*
 * Emits NetworkRecoveredEvent into the view model's eventFlow, suspending while emit runs.
 */
package app.preview

internal class EmitNetworkAvailableEvent(
    private val viewModel: PreviewVideoViewModel,
) {
    suspend operator fun invoke() {
        viewModel.eventFlow.emit(NetworkRecoveredEvent)
    }
}
