/*
 * Suspend wrapper that has the activity collect its view model through collectStateFlow.
 */
package app.subscription

import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity

class SubscriptionLoadAction(private val activity: SubscriptionActivity) {
    suspend operator fun invoke() {
        activity.collectStateFlow(activity.viewModel)
    }
}
