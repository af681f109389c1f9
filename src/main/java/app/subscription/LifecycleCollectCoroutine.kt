/*
 * Runs the launch work each time the activity reaches STARTED; repeatOnLifecycle cancels it on
 * stop, restarts it on the next start and suspends until the lifecycle is destroyed.
 */
package app.subscription

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity

suspend fun LifecycleCollectCoroutine(activity: SubscriptionActivity) {
    activity.lifecycle.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) {
        SubscriptionLaunchCoroutine(activity)
    }
}
