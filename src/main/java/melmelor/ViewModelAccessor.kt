/*
 * A zero-argument function that returns the activity's default view-model factory for tag 0, its
 * view-model store for tag 1, and its default creation extras for any other tag.
 */
package melmelor

import com.cloud.sophon.android.android.activities.aacopy.AACopyActivity

class ViewModelAccessor(
    private val activity: AACopyActivity,
    private val tag: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (tag) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
