/*
 * Pushes DebugConfigEvent.Default into the view model's event flow, and collectors of that flow
 * finish the activity.
 */
package debugconfig

class EmitInitialEvent(val viewModel: DebugConfigViewModel) {
    suspend fun run() {
        viewModel.mutableEventFlow.emit(DebugConfigEvent.Default)
    }
}
