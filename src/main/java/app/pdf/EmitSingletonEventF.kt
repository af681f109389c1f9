package app.pdf

/**
 * Emits AttributeSerializerParent, and callers must be inside a coroutine.
 */
suspend fun EmitSingletonEventF(viewModel: PdfMenuViewModel) {
    viewModel.events.emit(AttributeSerializerParent)
}
