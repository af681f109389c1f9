/*
 * Starts view-model initialisation and mission-state observation as two sibling coroutines in the
 * caller's scope.
 */
package ads.reward

import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MissionCenterLaunchJobs(
    private val activity: MissionCenterActivity
) {
    /**
     * The two run concurrently, and cancelling the scope cancels both.
     */
    fun launchJobs(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            ViewModelInitializer(activity).start()
        }
        coroutineScope.launch {
            MissionStateObserver(activity).observe()
        }
    }
}
