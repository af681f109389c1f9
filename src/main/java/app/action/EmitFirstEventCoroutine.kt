package app.action

suspend fun EmitFirstEventCoroutine(viewModel: DirectoryCompressListViewModel) {
    // emit may suspend until the event flow can accept the event.
    viewModel.eventFlow12.emit(DirectoryComposeEvent.ShowDirectoryEvent)
}
