/*
 * Holds the resumable state for a call to the owner's pauseAllDownloads. Each time the frame is
 * resumed, it stores the incoming result, flags label and restarts pauseAllDownloads with itself
 * as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CancelContinuation(
    @JvmField val owner: TransferViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing with Int.MIN_VALUE sets only the top bit, so the low state bits survive: label 2
        // becomes Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        return owner::pauseAllDownloads.startCoroutineUninterceptedOrReturn(this)
    }
}
