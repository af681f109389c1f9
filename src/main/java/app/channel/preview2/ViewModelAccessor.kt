/*
 * Returns one of three view-model plumbing objects from the activity, selected by an integer kind.
 */
package app.channel.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity

class ViewModelAccessor(
    private val activity: PrepareFileChannelActivity,
    private val kind: Int,
) : Function0<Any> {
    /**
     * For example, kind 0 gives the factory, 1 the store, and any other value, such as 5, the
     * creation extras. The result is typed Any, so callers must cast it.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
