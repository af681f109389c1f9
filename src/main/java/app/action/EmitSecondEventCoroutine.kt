package app.action

suspend fun EmitSecondEventCoroutine(viewModel: DirectoryCompressListViewModel) {
    // Same path as ShowDirectoryEvent; only the emitted event differs.
    viewModel.eventFlow12.emit(DirectoryComposeEvent.NavigateToTransferManagerAction)
}
