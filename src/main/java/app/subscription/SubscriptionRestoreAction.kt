/*
 * Suspend wrapper that has the activity collect its view model through collectFlowState.
 */
package app.subscription

import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity

class SubscriptionRestoreAction(private val activity: SubscriptionActivity) {
    suspend operator fun invoke() {
        activity.collectFlowState(activity.viewModel)
    }
}
