/*
 * Emits a NotifyCopyText effect carrying the given path through the view model.
 */
package app.scanner

class ScanPathEventEmitter(
    private val viewModel: DocumentRecognizedViewModel,
    private val path: String
) {
    suspend fun emitEvent() {
        viewModel.effects.emit(NotifyCopyText(path))
    }

}
