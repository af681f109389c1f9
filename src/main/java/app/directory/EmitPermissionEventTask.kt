/*
 * Emits the open-transfer event through the view model's event flow.
 */
package app.directory

suspend fun DirectoryListViewModel.emitPermissionEventTask() {
    eventFlow.emit(OpenTransferEvent)
}
