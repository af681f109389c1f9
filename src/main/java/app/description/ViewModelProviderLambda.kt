/*
 * Returns one of the activity's view model objects, picked by the navEntries code given at
 * construction.
 */
package app.description

import com.cloud.sophon.android.android.activities.channel.detail.setting.description.DescriptionActivity

class ViewModelProviderLambda(
    private val activity: DescriptionActivity,
    private val navEntries: Int
) : () -> Any {
    override fun invoke(): Any {
        // A value of 0 gives the factory, 1 gives the store, and any other value gives the
        // creation extras; the return type is Any, so callers must cast.
        return when (navEntries) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
