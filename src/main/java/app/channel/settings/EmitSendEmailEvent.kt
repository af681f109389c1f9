/*
 * Emits a newly created NavigateToSendEmailEvent into the view model's event stream.
 */
package app.channel.settings

class EmitSendEmailEvent(
    private val viewModel: ChannelSettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(NavigateToSendEmailEvent())
    }
}
