/*
 * Sends the single navigate-back event through the view model's event flow.
 */
package app.directory

suspend fun DirectoryListViewModel.emitBackEventTask() {
    eventFlow.emit(NavigateBackEvent)
}
