package app.pdf

/**
 * Emits the shared ActivityRecordHandler object. No payload goes with it.
 */
suspend fun EmitSingletonEventD(viewModel: PdfMenuViewModel) {
    viewModel.events.emit(
    ActivityRecordHandler)
}
