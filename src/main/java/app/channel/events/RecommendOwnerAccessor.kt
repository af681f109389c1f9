/*
 * Picks an activity view-model object by which: 0 the factory, 1 the store, anything else the
 * creation extras.
 */
package app.channel.events

import com.cloud.sophon.android.android.activities.channel.recommend.RecommendActivity

class RecommendOwnerAccessor(private val activity: RecommendActivity, private val which: Int) :
    () -> Any {
    override fun invoke(): Any = when (which) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
