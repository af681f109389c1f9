/*
 * Emits ClearEvent into the view model's event stream when invoked.
 */
package app.home

class EmitDefaultEvent(
    private val viewModel: HomeViewModel,
) {
    suspend fun invoke() {
        viewModel.mutableEvents.emit(ClearEvent)
    }
}
