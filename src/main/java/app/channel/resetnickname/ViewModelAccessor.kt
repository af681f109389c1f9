package app.channel.resetnickname

import com.cloud.sophon.android.android.activities.channel.detail.setting.resetnickname.ResetChannelNameActivity

// Supplies the factory, store or creation extras for the activity's view model
private class ViewModelAccessor(
    private val activity: ResetChannelNameActivity,
    private val kind: Int
) : () -> Any {
    /**
     * Any kind other than 0 or 1 falls through to the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
