/*
 * Holds the state of a suspended PreviewVideoChannelActivity.awaitStep call: invokeSuspend records
 * the incoming result, marks labelBits and calls awaitStep again with this object. The suppression
 * lets the class extend the library-internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ActivityStepContinuation2(
    private val activity: PreviewVideoChannelActivity,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var savedActivity: PreviewVideoChannelActivity? = null

    var result: Any? = null

    var labelBits = 0

    // Stores the result and resumes PreviewVideoChannelActivity.awaitStep.
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the Result wrapper itself, not its unwrapped value.
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so labelBits turns negative while its
        // lower bits are unchanged.
        this.labelBits = this.labelBits or Int.MIN_VALUE
        return PreviewVideoChannelActivity.awaitStep(activity, this)
    }
}
