/*
 * Emits a NavigateToBrowser event, built from the given message, through the view model's event
 * channel.
 */
package app.directory3

class EmitMessageLambda(  private val message: String,
                          private val viewModel: DirectoryViewModel) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(NavigateToBrowser(message))
    }
}
