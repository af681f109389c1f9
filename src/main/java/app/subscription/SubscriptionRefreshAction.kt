/*
 * Suspend wrapper that runs the activity's static check-and-show-ad routine for this activity.
 */
package app.subscription

import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity

class SubscriptionRefreshAction(private val activity: SubscriptionActivity) {
    suspend operator fun invoke() {
        SubscriptionActivity.checkAndShowAd(activity)
    }
}
