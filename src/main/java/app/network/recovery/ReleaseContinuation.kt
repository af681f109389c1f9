/*
 * Resumable frame for the owner's startAllUploads. Each resumption saves the incoming result,
 * flags label with its sign bit and starts startAllUploads on this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReleaseContinuation(
    @JvmField val owner: TransferViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // It is started without interception, so it runs on the resuming thread until it finishes
        // or suspends.
        return owner::startAllUploads.startCoroutineUninterceptedOrReturn(this)
    }
}
