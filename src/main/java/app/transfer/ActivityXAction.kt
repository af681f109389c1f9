/*
 * Lets a caller start the activity's browse flow collection; run hands straight to
 * collectBrowseFlow and suspends until that call returns.
 */
package app.transfer

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity

import kotlinx.coroutines.CoroutineScope

class ActivityXAction(
    val activity: TransferManagerActivity,
) {
    suspend fun run(scope: CoroutineScope) { activity.collectBrowseFlow() }
}
