package app.pdf.preview

/**
 * Sends the close event of the PDF preview page.
 */
suspend fun EmitCloseEventLambda(viewModel: PdfPreviewViewModel) {
    viewModel.eventFlow.emit(ClosePreviewEvent)
}
