/*
 * Emits the AttributeSerializerParent object into the view model's mutable event stream.
 */
package app.channel.settings

class EmitFlagEvent(
    private val viewModel: ChannelSettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(AttributeSerializerParent)
    }
}
