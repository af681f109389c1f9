/*
 * Runs member-event collection only while the activity is started.
 */
package app.channel.members

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.setting.manbers.ChannelMembersActivity

class LifecycleStartedAction(
    private val activity: ChannelMembersActivity,
) {
    suspend fun start() {
        // repeatOnLifecycle relaunches the block on each start, cancels it on stop, and suspends
        // until the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(MembersLaunchAction(activity)) {
                start()
            }
        }
    }
}
