/*
 * Runs the activity's channel-state observation only while its lifecycle is at least STARTED.
 */
package app.channel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import kotlinx.coroutines.launch

class StartedLifecycleLauncher(private val activity: ChannelActivity) {
    suspend fun run() {
        // Suspends run until the lifecycle is destroyed; the block is cancelled when the lifecycle
        // drops below STARTED and rerun each time it reaches STARTED again.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.observeChannelState()
            }
        }
    }
}
