/*
 * Emits the refresh event into the view model's mutable event stream.
 */
package app.rentafen

class RentaFenEventEmitter(
    private val viewModel: RentaFenViewModel,
) {

    suspend fun emitRefresh() {
        viewModel.mutableEvents.emit(RentaFenRefreshEvent)
    }
}
