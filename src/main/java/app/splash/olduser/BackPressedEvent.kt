/*
 * Event carrying a share id and password item, emitted by loadPurchaseUrl.
 */
package app.splash.olduser

import com.cloud.sophon.android.android.models.intent.MainIntentItem

data class BackPressedEvent(val item: MainIntentItem) : SubscriptionEvent() {
    override fun toString(): String = "BackPressed(item=$item)"
}
