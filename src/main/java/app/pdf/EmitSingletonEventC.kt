package app.pdf

import pdf.ScanDocumentEvent

/**
 * Emits the single ScanDocumentEvent object and returns the result of emit.
 */
suspend fun EmitSingletonEventC(
    viewModel: PdfMenuViewModel
) = viewModel.events.emit(
  ScanDocumentEvent
)
