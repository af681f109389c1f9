package app.pdf

import pdf.OpenFileSelectorEvent

/**
 * Emits the shared OpenFileSelectorEvent object. No payload goes with it.
 */
suspend fun EmitSingletonEventD(viewModel: PdfMenuViewModel) {
    viewModel.events.emit(
    OpenFileSelectorEvent)
}
