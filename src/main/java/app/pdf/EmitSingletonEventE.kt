package app.pdf

/**
 * Emits the ButtonLabelLambdas object and takes no arguments besides the viewModel.
 */
suspend fun EmitSingletonEventE(viewModel: PdfMenuViewModel) {
    viewModel.events.emit(ButtonLabelLambdas)
}
