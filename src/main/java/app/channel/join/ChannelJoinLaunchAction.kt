/*
 * Starts setup and state collection as two sibling coroutines in the given scope. Run returns
 * right after launching them, and both stop when that scope is cancelled.
 */
package app.channel.join

import com.cloud.sophon.android.android.activities.channel.join.ChannelJoinActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChannelJoinLaunchAction(private val activity: ChannelJoinActivity) {
    suspend fun run(scope: CoroutineScope) {
        scope.launch { ChannelJoinSetupAction(activity).run() }
        scope.launch { ChannelJoinStateAction(activity).run() }
    }
}
