package app.channel.create

import com.cloud.sophon.android.android.activities.channel.create.ChannelCreateActivity

// Supplies the view model factory, store or creation extras of the activity, chosen by kind.
class ChannelCreateViewModelLambda(val activity: ChannelCreateActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Any kind other than 0 or 1, including negatives, yields the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
