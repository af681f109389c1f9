/*
 * Emits the given message as a CopiedToClipboard event on the view model's channel.
 */
package app.directory3

private class EmitToastMessageLambda(
    private val viewModel: DirectoryViewModel,
    private val message: String
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(CopiedToClipboard(message))
    }
}
