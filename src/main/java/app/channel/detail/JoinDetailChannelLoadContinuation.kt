/*
 * Re-enters JoinDetailChannelActivity.loadChannel when a suspension inside it resumes. It stores
 * the raw result and sets the label's sign bit before calling loadChannel again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [JoinDetailChannelActivity.loadChannel]; the label's sign bit marks a resumed call. */
internal class JoinDetailChannelLoadContinuation(
    @JvmField val activity: JoinDetailChannelActivity,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    /**
     * Holds either the success value or the failure wrapper, kept unwrapped.
     */
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        // Returns COROUTINE_SUSPENDED when loadChannel suspends again, otherwise its result.
        return (suspend { activity.loadChannel() }).startCoroutineUninterceptedOrReturn(this)
    }
}
