/*
 * Supplies one of the activity's view-model inputs as a function: kind 0 gives the factory, kind 1
 * the store, and any other kind the creation extras.
 */
package recentfile

import com.cloud.sophon.android.android.activities.recentfile.RecentFileActivity

class ViewModelProviderLambda(private val activity: RecentFileActivity, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
