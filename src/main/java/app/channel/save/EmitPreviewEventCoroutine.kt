/*
 * Emits a preview action for the file detail held in the current state.
 */
package app.channel.save

suspend fun emitPreviewEventCoroutine(
    viewModel: SaveViewModel
) {
    // Throws if fileDetail has not been loaded yet.
    viewModel.screenActions.emit(PreviewVideo().apply { item = viewModel.mutableState.value.fileDetail!! })
}
