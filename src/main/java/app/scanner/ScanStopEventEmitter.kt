/*
 * Emits the ScanStopEvent effect through the view model's effects whenever called.
 */
package app.scanner

class ScanStopEventEmitter(
    private val viewModel: DocumentRecognizedViewModel,
) {
    suspend fun emitEvent() {
        viewModel.effects.emit(ScanStopEvent)
    }

}
