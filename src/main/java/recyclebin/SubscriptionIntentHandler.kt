/*
 * Turns a recycle-bin event into navigation: only the RecycleBinEvent value matches, and it opens
 * the subscription screen with the recycle bin as its entry way.
 */
package recyclebin

import com.cloud.sophon.android.android.activities.main.me.recyclebin.RecycleBinActivity
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.android.models.enums.IntentWayType
import com.cloud.sophon.android.android.models.intent.SubscriptionIntentItem

class SubscriptionIntentHandler(
	private val intent: RecycleBinEvent,
	private val activity: RecycleBinActivity
) {
	suspend fun run() {
		// Any other event value matches no branch and does nothing.
		when (intent) {
			RecycleBinEvent -> {
				val item = SubscriptionIntentItem(IntentWayType.RECYCLE_BIN)
				SubscriptionActivity.startSubscription(activity, item)
			}
		}
	}
}
