package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity

// Returns the activity's view model factory (0), store (1) or creation extras (otherwise).
class ActivityStoreAccessor(
    private val activity: PreviewVideoChannelActivity,
    private val kind: Int,
) : () -> Any {
    /**
     * Any kind other than 0 or 1, including negative values, returns the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
