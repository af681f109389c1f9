/*
 * Runs four collectors side by side while the activity is at least started: directory state,
 * upload state and two activity-side collections of the view model. Each runs in its own child
 * coroutine, so one long-running collection does not hold up the others.
 */
package app.rentafen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity

import kotlinx.coroutines.launch

class RentaFenLifecycleCollector(
    private val activity: RentaFenListActivity,
) {

    suspend operator fun invoke() {
        // The block is cancelled when the activity drops below STARTED and runs again on the next
        // start, and this call suspends until the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                DirectoryStateCollector(
                    activity = activity
                )()
            }

            launch {
                UploadStateCollector(
                    activity = activity
                )()
            }

            launch {
                activity.collectStateFlow(activity.getViewModel())
            }

            launch {
                activity.collectFlowState(activity.getViewModel())
            }
        }
    }
}
