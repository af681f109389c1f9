package app.pdf

import pdf.IgnoredEvent

/**
 * Emits IgnoredEvent, and callers must be inside a coroutine.
 */
suspend fun EmitSingletonEventF(viewModel: PdfMenuViewModel) {
    viewModel.events.emit(IgnoredEvent)
}
