package app.channel.save

suspend fun emitPreviewEventCoroutine(
    viewModel: SaveViewModel
) {
    // fileDetail must already be loaded. A null value throws NullPointerException here.
    viewModel.events.emit(PreviewVideo(viewModel.mutableState.value.fileDetail!!))
}
