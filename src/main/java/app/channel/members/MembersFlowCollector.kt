/*
 * Hands every member event from the view model to RemoveSuccessNotifier; collectLatest cancels
 * handling of an event when the next one arrives.
 */
package app.channel.members

import com.cloud.sophon.android.android.activities.channel.detail.setting.manbers.ChannelMembersActivity
import kotlinx.coroutines.flow.collectLatest

class MembersFlowCollector(
    private val activity: ChannelMembersActivity,
) {
    suspend fun collect() {
        activity.viewModel.memberEvents.collectLatest { value ->
            RemoveSuccessNotifier(value, activity).notifySuccess()
        }
    }
}
