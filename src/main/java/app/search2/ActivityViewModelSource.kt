/*
 * Returns one of the activity's view model inputs on each call, chosen by kind: 0 gives the
 * default factory, 1 the view model store, and any other value the default creation extras.
 */
package app.search2

import com.cloud.sophon.android.android.activities.channel.detail.search.SearchChannelActivity

class ActivityViewModelSource(private val activity: SearchChannelActivity, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return activity.defaultViewModelProviderFactory
            }
            1 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
