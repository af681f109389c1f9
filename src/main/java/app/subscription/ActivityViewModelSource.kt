/*
 * Wraps the activity as a no-argument function that returns one of its view-model objects, chosen
 * by an integer fixed at construction.
 */
package app.subscription

import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity

// Supplies the activity's view-model factory (0), store (1) or creation extras (other).
class ActivityViewModelSource(
    private val activity: SubscriptionActivity,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        // Any other kind, negative included, yields the extras.
        val result = when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
        return result
    }
}
