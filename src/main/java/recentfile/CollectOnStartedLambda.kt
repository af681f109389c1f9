/*
 * Runs the collectors inside repeatOnLifecycle, so they are cancelled below STARTED and relaunched
 * on return; invoke suspends until the lifecycle is destroyed.
 */
package recentfile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.recentfile.RecentFileActivity
import kotlinx.coroutines.launch

// Starts the activity's three collectors each time it reaches STARTED
class CollectOnStartedLambda(private val activity: RecentFileActivity) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each collector gets its own launch because collecting a flow suspends, which would
            // keep the next collector from starting.
            launch { activity.collectStateFlow(activity.viewModel) }

            launch { activity.collectFlowState(activity.viewModel) }

            launch {
                activity.collectRecentFiles()
            }
        }
    }
}
