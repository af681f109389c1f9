/*
 * Event carrying the share id and password item, emitted from onUserRefreshed.
 */
package app.splash.olduser

import com.cloud.sophon.android.android.models.intent.MainIntentItem

data class SubscriptionSuccessEvent(val item: MainIntentItem) : SubscriptionEvent() {
    override fun toString(): String = "SubscriptionSuccess(item=$item)"
}
