/*
 * Emits the SignUpUiState object into the view model's mutable event stream.
 */
package app.channel.settings

class EmitSignUpUiStateEvent(
    private val viewModel: ChannelSettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(SignUpUiState)
    }
}
