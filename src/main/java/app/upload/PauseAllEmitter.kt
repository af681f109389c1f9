/*
 * Emits the OnPauseAllClick event, then calls updateRunningStatus once the emit returns.
 */
package app.upload

suspend fun UploadListViewModel.pauseAllEmitter() {
    events.emit(OnPauseAllClick)
    updateRunningStatus()
}
