/*
 * Shows the removal-success toast for a MembersRefreshEvent; any other value throws
 * NoWhenBranchMatchedException, which ends the collectLatest in MembersFlowCollector.
 */
package app.channel.members

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.detail.setting.manbers.ChannelMembersActivity

class RemoveSuccessNotifier(
    private val value: Any?,
    private val activity: ChannelMembersActivity,
) {
    fun notifySuccess() {
        when (value) {
            is MembersRefreshEvent -> activity.showToast(activity.getString(R.string.remove_successful))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
