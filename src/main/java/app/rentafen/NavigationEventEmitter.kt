/*
 * Emits RentaFenViewAction.DirectoryEvent on the view model's mutableEvents from a suspend call.
 */
package app.rentafen

class NavigationEventEmitter(
    private val viewModel: RentaFenViewModel
) {
    suspend fun emit() {
        viewModel.mutableEvents.emit(RentaFenViewAction.DirectoryEvent)
    }
}
