/*
 * Emits the shared NavigateToSearchAction instance on the view model's event stream.
 */
package app.action

suspend fun EmitFirstEventCoroutine(viewModel: DirectoryCompressListViewModel) {
    viewModel._events.emit(NavigateToSearchAction.instance)
}
