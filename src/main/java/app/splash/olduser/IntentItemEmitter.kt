/*
 * Builds a MainIntentItem from the title and URL and emits it, wrapped in BackPressedEvent, on the
 * owner's subscriptionEvents.
 */
package app.splash.olduser

import com.cloud.sophon.android.android.models.intent.MainIntentItem

class IntentItemEmitter(
    private val owner: SubscriptionViewModel,
    private val title: String,
    private val url: String
) {

    suspend fun emit() {
        val item = MainIntentItem(title, url)
        owner.subscriptionEvents.emit(BackPressedEvent(item))
    }
}
