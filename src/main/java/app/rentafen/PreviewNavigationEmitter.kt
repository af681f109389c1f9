/*
 * Wraps the item given at construction in NavigateToPreviewActivity and emits it on the view
 * model's mutableEvents from a suspend call.
 */
package app.rentafen

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

class PreviewNavigationEmitter(
    private val viewModel: RentaFenViewModel,
    private val item: PreviewListIntentItem
) {
    suspend fun emit() {
        viewModel.mutableEvents.emit(
            NavigateToPreviewActivity(item)
        )
    }
}
