/*
 * Emits the DownloadTask2 object into the view model's mutable event stream.
 */
package app.channel.settings

class EmitDownloadTaskEvent(
    private val viewModel: ChannelSettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(DownloadTask2)
    }
}
