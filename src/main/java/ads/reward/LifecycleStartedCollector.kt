/*
 * Runs the mission center's jobs only while the activity is at least started.
 */
package ads.reward

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity

class LifecycleStartedCollector(
    private val activity: MissionCenterActivity
) {
    suspend fun collect() {
        // The block is cancelled when the activity drops below STARTED and relaunched on each new
        // start.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            MissionCenterLaunchJobs(activity).launchJobs(coroutineScope = this)
        }
    }
}
