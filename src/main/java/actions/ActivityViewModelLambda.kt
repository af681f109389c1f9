package actions

import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity

// Supplies the activity's view model factory, store or creation extras, chosen by index
class ActivityViewModelLambda(
    private val activity: PreviewFileChannelActivity,
    private val index: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        // Any index other than 0 or 1, negatives included, yields the creation extras; callers
        // must cast.
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
