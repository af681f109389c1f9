package app.pdf.preview

/**
 * Asks the page to open the signing editor on the previewed PDF.
 */
suspend fun EmitESignEventLambda(viewModel: PdfPreviewViewModel) {
    val state = viewModel.state.value
    viewModel.eventFlow.emit(
        NavigationToEditActivity(state.localPDFPath.orEmpty(), state.currentItem?.fileName.orEmpty())
    )
}
