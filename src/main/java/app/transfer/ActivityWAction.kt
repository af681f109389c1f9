/*
 * Lets a caller start the activity's history flow collection; run hands straight to
 * collectHistoryFlow and suspends until that call returns.
 */
package app.transfer

import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity

import kotlinx.coroutines.CoroutineScope

class ActivityWAction(
    val activity: TransferManagerActivity,
) {
    suspend fun run(scope: CoroutineScope) { activity.collectHistoryFlow() }
}
