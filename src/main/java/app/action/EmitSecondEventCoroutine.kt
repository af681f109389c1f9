/*
 * Emits the shared NavigateToTransferManagerAction instance on the view model's event stream.
 */
package app.action

suspend fun EmitSecondEventCoroutine(viewModel: DirectoryCompressListViewModel) {
    viewModel._events.emit(NavigateToTransferManagerAction.instance)
}
