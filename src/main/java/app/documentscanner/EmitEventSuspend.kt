/*
 * Emits the UiEvent object into the view model's events flow from a suspending call.
 */
package app.documentscanner

suspend fun DocumentScannerViewModel.emitEventSuspend() {
    events.emit(UiEvent)
}
