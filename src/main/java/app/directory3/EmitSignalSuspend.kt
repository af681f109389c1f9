/*
 * Emits the bot event object onto the view model's event channel.
 */
package app.directory3

suspend fun emitSignalSuspend(viewModel: DirectoryViewModel) {
    viewModel.eventChannel.emit(BotEvent)
}
