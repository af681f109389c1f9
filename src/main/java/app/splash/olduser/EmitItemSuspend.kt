/*
 * Builds a MainIntentItem from the name and value, then emits it as a SubscriptionSuccessEvent on
 * the view model's events.
 */
package app.splash.olduser

import com.cloud.sophon.android.android.models.intent.MainIntentItem

class EmitItemSuspend(
    private val viewModel: SubscriptionViewModel,
    private val itemName: String?,
    private val itemValue: String?
) {
    suspend fun run() {
        val item = MainIntentItem(itemName, itemValue)
        viewModel.subscriptionEvents.emit(SubscriptionSuccessEvent(item))
    }
}
