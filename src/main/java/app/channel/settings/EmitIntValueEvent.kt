/*
 * Emits a NavigateToWebViewAction into the view model's event stream, passing the given Int as its
 * title.
 */
package app.channel.settings

class EmitIntValueEvent(
    private val viewModel: ChannelSettingsViewModel,
    private val value: Int
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(
            NavigateToWebViewAction(title = value)
        )
    }
}
