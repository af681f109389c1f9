/*
 * Lets a caller start the activity's sync flow collection; run hands straight to collectSyncFlow
 * and suspends until that call returns.
 */
package app.transfer

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity

import kotlinx.coroutines.CoroutineScope

class ActivityVAction(
    val activity: TransferManagerActivity,
) {
    suspend fun run(scope: CoroutineScope) { activity.collectSyncFlow() }
}
