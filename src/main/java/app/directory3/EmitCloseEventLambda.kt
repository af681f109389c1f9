/*
 * Sends a CloseEvent through the view model's event channel.
 */
package app.directory3

private class EmitCloseEventLambda(
    private val viewModel: DirectoryViewModel
) {

    suspend operator fun invoke() {
        viewModel.eventChannel.emit(CloseEvent)
    }
}
