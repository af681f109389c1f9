/*
 * Each call suspends to emit ChannelSettingEvent.AudioProgressBarScopeUpdate on the view model's
 * mutableEvents.
 */
package app.channel.settings

private class ChannelEventSender(private val viewModel: ChannelSettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(ChannelSettingEvent.AudioProgressBarScopeUpdate)
    }
}
