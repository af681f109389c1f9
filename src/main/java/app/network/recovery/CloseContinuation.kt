/*
 * Resumable frame for the owner's startAllDownloads. Each resumption saves the result, sets the
 * top bit of label and starts startAllDownloads again on this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CloseContinuation(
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
        // The call runs on the resuming thread with no dispatcher. It returns either the call's
        // value or the suspended marker to whoever resumed this frame.
        return owner::startAllDownloads.startCoroutineUninterceptedOrReturn(this)
    }
}
