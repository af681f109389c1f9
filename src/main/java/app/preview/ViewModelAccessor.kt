/*
 * Function object returning one of the activity's view-model helpers.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

class ViewModelAccessor(
    private val activity: PreviewVideoActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Kind 0 gives the factory, 1 the store, others the extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
