/*
 * Emits the media permission request event on the view model's event channel.
 */
package app.directory3

class EmitEventLambda(private val viewModel: DirectoryViewModel) {

    suspend operator fun invoke() {
        viewModel.eventChannel.emit(RequestMediaPermissionEvent)
    }
}
