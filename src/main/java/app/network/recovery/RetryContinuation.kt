/*
 * Resumable frame tied to the owner's upload resume step, plus a helper that starts resumeUpload
 * for an item on a given continuation. Resuming the frame records the result, sets the top bit of
 * label and calls the helper with no item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RetryContinuation(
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
        return owner.resumeUpload(null, this)
    }
}

/** Runs resumeUpload on [continuation]; a frame that passes no item has nothing to run. */
private fun TransferViewModel.resumeUpload(item: TaskUploadListViewItem?, continuation: Continuation<Any?>): Any? =
    if (item == null) Unit else (suspend { resumeUpload(item) }).startCoroutineUninterceptedOrReturn(continuation)
