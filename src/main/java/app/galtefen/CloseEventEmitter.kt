/*
 * Sends CloseEvent through the view model's mutable event stream so its collectors react.
 */
package app.galtefen

class CloseEventEmitter(
    private val viewModel: DirectoryListViewModel
) {
    suspend fun emit() {
        viewModel.mutableEvents.emit(CloseEvent)
    }
}
