/*
 * Emits the ScanEvent object once to the view model's scanEvents.
 */
package app.documentscanner

internal suspend fun emitStateLambda(viewModel: DocumentScannerViewModel) {
    viewModel.scanEvents.emit(ScanEvent)
}
