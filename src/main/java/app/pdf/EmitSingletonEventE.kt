package app.pdf

import pdf.LoginRequiredEvent

/**
 * Emits the LoginRequiredEvent object and takes no arguments besides the viewModel.
 */
suspend fun EmitSingletonEventE(viewModel: PdfMenuViewModel) {
    viewModel.events.emit(LoginRequiredEvent)
}
