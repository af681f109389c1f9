/*
 * Emits the SubscriptionEvent object on the view model's event channel when run.
 */
package app.directory3

class DismissEventEmitter(
    private val viewModel: DirectoryViewModel
) {
    suspend fun run() {
        viewModel.eventChannel.emit(SubscriptionEvent)
    }
}
