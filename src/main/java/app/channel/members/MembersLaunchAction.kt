/*
 * Launches the member-event collector in the receiving scope and returns at once; cancelling that
 * scope stops the collector.
 */
package app.channel.members

import com.cloud.sophon.android.android.activities.channel.detail.setting.manbers.ChannelMembersActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MembersLaunchAction(
    private val activity: ChannelMembersActivity,
) {
    fun CoroutineScope.start() {
        launch {
            MembersFlowCollector(activity).collect()
        }
    }
}
