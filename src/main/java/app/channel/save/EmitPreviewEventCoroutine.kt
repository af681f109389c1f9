package app.channel.save

suspend fun emitPreviewEventCoroutine(
    viewModel: SaveViewModel
) {
    // fileDetail must already be loaded. A null value throws NullPointerException here.
    viewModel.events3.emit(PreviewVideo().apply { item = viewModel.mutableState.value.fileDetail!! })
}
