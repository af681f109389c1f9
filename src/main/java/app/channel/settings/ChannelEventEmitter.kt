/*
 * Each call suspends to emit a TalkSelect carrying the stored index on the view model's
 * mutableEvents.
 */
package app.channel.settings

internal class ChannelEventEmitter(
    private val viewModel: ChannelSettingsViewModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(TalkSelect(index))
    }
}
