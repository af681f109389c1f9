/*
 * Re-enters JoinDetailChannelActivity.joinChannel when a suspension inside it resumes.
 * invokeSuspend saves the raw result, sets the label's sign bit, and calls joinChannel again with
 * this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [JoinDetailChannelActivity.joinChannel]; the label's sign bit marks a resumed call. */
internal class JoinDetailChannelJoinContinuation(
    @JvmField val activity: JoinDetailChannelActivity,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    /** Activity kept across a suspension point. */
    @JvmField
    var savedActivity: JoinDetailChannelActivity? = null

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
        // Yields COROUTINE_SUSPENDED if joinChannel suspends again, otherwise its finished value.
        return (suspend { activity.joinChannel() }).startCoroutineUninterceptedOrReturn(this)
    }
}
