/*
 * Feeds each UI event from the activity's view model into a new TransferEventCollector2.
 */
package app.transfer

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class UiStateCollectAction(
    val activity: TransferManagerActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        // collectLatest cancels a handler that is still suspended when a newer event arrives.
        activity.transferManagerViewModel.uiEvents.collectLatest { event ->
            TransferEventCollector2(activity).invoke(event)
        }
    }
}
