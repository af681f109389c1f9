/*
 * Returns one of the activity's view model parts on each call, picked by kind.
 */
package app.channel.ui2

import com.cloud.sophon.android.android.activities.channel.sophon.SophonChannelActivity

class ActivityViewModelAccessor(
    private val activity: SophonChannelActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Kind 0 gives the factory, 1 the store, and any other value the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
