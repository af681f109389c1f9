package app.pdf

/**
 * Emits the single AudioSessionTask object and returns the result of emit.
 */
suspend fun EmitSingletonEventC(
    viewModel: PdfMenuViewModel
) = viewModel.events.emit(
  AudioSessionTask
)
