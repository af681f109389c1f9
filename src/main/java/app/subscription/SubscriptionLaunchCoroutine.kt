/*
 * Starts three concurrent child coroutines in the given scope, each invoking an action built from
 * the activity; it returns after launching, and cancelling the scope cancels all three.
 */
package app.subscription

import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.SubscriptionLaunchCoroutine(activity: SubscriptionActivity) {
    launch { SubscriptionLoadAction(activity)() }
    launch { SubscriptionRestoreAction(activity)() }
    launch { PlanFlowObserver(activity)() }
}
