/*
 * Re-enters LorbeRaActivity.collectListState with this continuation on each resume, after storing
 * the resume result, so the call's result and label are kept here between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lorbera.coroutines

import com.cloud.sophon.android.android.activities.selects.lorbera.LorbeRaActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CollectListStateContinuation(
    val activity: LorbeRaActivity,
    ImageCallback: Continuation<Any?>
): ContinuationImpl(ImageCallback)
{
    // Kept as Result so the raw resume value is stored without boxing
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any?
    {
        this.result = result
        // OR sets only the sign bit, so label turns negative while its lower bits stay as they
        // were.
        label = label or Int.MIN_VALUE
        return LorbeRaActivity.collectListState(activity, this)
    }
}
