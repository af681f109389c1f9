/*
 * Publishes one purchase request for a backend purchase on the view model's event channel.
 */
package app.directory3

import com.cloud.sophon.android.android.models.views.BackendPurchase

class PurchaseEventEmitter(private val viewModel: DirectoryViewModel, private val purchase: BackendPurchase) {

    suspend fun emit() = viewModel.eventChannel.emit(PurchaseProduct(purchase))
}
