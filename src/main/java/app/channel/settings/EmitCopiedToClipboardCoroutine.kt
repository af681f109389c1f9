/*
 * Emits a CopiedToClipboard event built from the given message and flag into the view model's
 * mutable event stream, suspending for as long as emit does.
 */
package app.channel.settings

class EmitCopiedToClipboardCoroutine(
    private val viewModel: ChannelSettingsViewModel,
    private val message: String,
    private val isShow: Boolean
) {
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(
            CopiedToClipboard(message = message, isShow = isShow)
        )
    }
}
