/*
 * Continuation for a suspend routine in SuspendCalls.execute, keeping the resume result, the label
 * state and the owner and sourceFlow values that must outlive a suspension; invokeSuspend stores
 * the result, flags the label and re-enters execute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import app.calls.SuspendCalls
import app.network.SourceResponseBody
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import on.CoroutineDispatcher2

class SuspendContinuation(completion: Continuation<*>?) :
    ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label = 0

    @JvmField
    var owner: SourceResponseBody? = null

    @JvmField
    var sourceFlow: CoroutineDispatcher2? = null

    override fun invokeSuspend(p: Result<Any?>): Any? {
        result = p
        // marks the call as a resumption
        label = label or Integer.MIN_VALUE
        return SuspendCalls.execute(null, this)
    }
}
