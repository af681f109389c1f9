/*
 * Starts a coroutine in the supplied scope that runs the activity's channel-state observation; run
 * returns at once without waiting for it.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChannelCollectLauncher(
    private val scope: CoroutineScope,
    private val activity: ChannelActivity
) {
    fun run() {
        scope.launch {
            activity.observeChannelState()
        }
    }
}
