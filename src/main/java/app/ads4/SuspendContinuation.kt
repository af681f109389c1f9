/*
 * A continuation for InterstitialAdLoadManager.checkShowConditions. When it resumes, it stores the
 * result, sets label's sign bit and calls checkShowConditions again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads4

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendContinuation(val `this$0`: InterstitialAdLoadManager, `$continuation`: Continuation<Any?>):
    ContinuationImpl(`$continuation`) {

    var `L$0`: InterstitialAdLoadManager? = null

    var result: Any? = null

    var label: Int = 0


    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        this.result = `$result`
        // OR with Int.MIN_VALUE sets only the top bit, for example label 1 becomes -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return `this$0`::checkShowConditions.startCoroutineUninterceptedOrReturn(this)
    }
}
