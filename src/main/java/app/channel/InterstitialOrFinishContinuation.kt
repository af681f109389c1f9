/*
 * Continuation object that re-enters ChannelActivity.loadInterstitialOrFinish with itself, so the
 * suspended call can resume from its stored label and result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel

import com.cloud.sophon.android.android.activities.channel.ChannelActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class InterstitialOrFinishContinuation(
    private val activity: ChannelActivity,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resumption throws here instead of reaching loadInterstitialOrFinish.
        this.result = result.getOrThrow()
        // Sets the high bit of label before re-entry while keeping the lower state bits intact.
        this.label = this.label or Int.MIN_VALUE
        return ChannelActivity.loadInterstitialOrFinish(activity, this)
    }
}
