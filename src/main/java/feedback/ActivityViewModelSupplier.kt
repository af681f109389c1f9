/*
 * Callable that returns one of the activity's view-model accessors chosen by selector: 0 gives the
 * default factory, 1 gives the store, and any other value gives the creation extras.
 */
package feedback

import com.cloud.sophon.android.android.activities.main.me.feedback.FeedBackActivity

class ActivityViewModelSupplier(private val activity: FeedBackActivity, private val selector: Int) :
    () -> Any {
    override fun invoke(): Any =
        when (selector) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
