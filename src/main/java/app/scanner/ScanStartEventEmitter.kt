/*
 * Emits the ScanStartEvent effect through the view model's effects whenever called.
 */
package app.scanner

class ScanStartEventEmitter(
    private val viewModel: DocumentRecognizedViewModel,
) {
    suspend fun emitEvent() {
        viewModel.effects.emit(ScanStartEvent)
    }

}
