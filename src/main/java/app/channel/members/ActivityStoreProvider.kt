/*
 * Returns the members activity's view-model factory, store or creation extras, chosen by kind on
 * each call.
 */
package app.channel.members

import com.cloud.sophon.android.android.activities.channel.detail.setting.manbers.ChannelMembersActivity

class ActivityStoreProvider(
    private val activity: ChannelMembersActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        // Any kind other than 0 and 1 gets the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
