/*
 * Emits the shared StartAllAction instance, then calls updateRunningStatus after the emit.
 */
package app.upload

suspend fun UploadListViewModel.startAllEmitter() {
    events.emit(StartAllAction.instance)
    updateRunningStatus()
}
