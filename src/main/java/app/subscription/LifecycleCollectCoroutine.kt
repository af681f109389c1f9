package app.subscription

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.d1_2
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity

suspend fun LifecycleCollectCoroutine(activity: SubscriptionActivity) {
    d1_2.f(
        activity.lifecycle,
        Lifecycle.State.STARTED
    ) {
        // The block's CoroutineScope receiver becomes the parent of the three launched children.
        SubscriptionLaunchCoroutine(activity)
    }
}
