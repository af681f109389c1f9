/*
 * Collects the view model's event flow and hands each event to ObserveFinishState, which may
 * finish the activity.
 */
package debugconfig

import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity
import kotlinx.coroutines.flow.collectLatest

class CollectDebugState(val activity: DebugConfigActivity) {
    suspend fun run() {
        activity.viewModel.eventFlow.collectLatest { ObserveFinishState(it, activity).run() }
    }
}
