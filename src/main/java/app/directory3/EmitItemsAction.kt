/*
 * Sends the given product ids to the view model's event channel as a billing product-list request.
 */
package app.directory3

class EmitItemsAction(
    val viewModel: DirectoryViewModel,
    val items: List<String>
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(GetGoogleBillingProductList(items))
    }
}
