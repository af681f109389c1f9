/*
 * Resumable frame tied to the owner's download resume step, plus a helper that starts
 * resumeDownload for an item on a given continuation. Resuming records the result, sets the top
 * bit of label and calls the helper with no item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import com.cloud.sophon.android.android.models.views.TaskDownloadListViewItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncContinuation(
    @JvmField val owner: TransferViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // With a null item the helper returns Unit at once, so this path never yields the
        // suspension marker.
        return owner.resumeDownload(null, this)
    }
}

/** Runs resumeDownload on [continuation]; a frame that passes no item has nothing to run. */
private fun TransferViewModel.resumeDownload(item: TaskDownloadListViewItem?, continuation: Continuation<Any?>): Any? =
    if (item == null) Unit else (suspend { resumeDownload(item) }).startCoroutineUninterceptedOrReturn(continuation)
