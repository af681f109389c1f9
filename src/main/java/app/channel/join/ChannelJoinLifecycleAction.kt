/*
 * Reruns the launch action each time the activity reaches STARTED. Its coroutines are cancelled
 * when the activity stops and are launched again on the next start.
 */
package app.channel.join

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.join.ChannelJoinActivity

internal class ChannelJoinLifecycleAction(private val activity: ChannelJoinActivity) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ChannelJoinLaunchAction(activity).run(this)
        }
    }
}
