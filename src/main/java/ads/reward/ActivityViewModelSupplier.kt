/*
 * Returns one of the activity's view-model plumbing objects, picked by the index fixed at
 * construction.
 */
package ads.reward

import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity

class ActivityViewModelSupplier(
    private val activity: MissionCenterActivity,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Any index other than 0 and 1 falls through to the creation extras.
        return when (this.index) {
            0 -> this.activity.defaultViewModelProviderFactory
            1 -> this.activity.viewModelStore
            else -> this.activity.defaultViewModelCreationExtras
        }
    }
}
