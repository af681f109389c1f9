/*
 * Emits the pick-image event object onto the view model's event channel.
 */
package app.directory3

suspend fun emitUiSignalSuspend(viewModel: DirectoryViewModel) {
    viewModel.eventChannel.emit(PickImageEvent)
}
