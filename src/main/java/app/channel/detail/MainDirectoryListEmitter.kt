/*
 * Sends the ShareDialogContent event through the view model's events; emit must run inside a
 * coroutine.
 */
package app.channel.detail

class MainDirectoryListEmitter(
    val viewModel: DirectoryViewModel,
) {
    suspend fun emit() {
        viewModel.events.emit(ShareDialogContent)
    }
}
