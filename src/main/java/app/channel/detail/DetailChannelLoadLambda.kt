/*
 * Runs activity.observeViewModelState() as a suspend lambda of two arguments. invoke builds a
 * fresh copy through create and starts it, and invokeSuspend then moves through a small state
 * machine driven by label. On first entry it sets label to 1 and starts the call, returning
 * COROUTINE_SUSPENDED if the call suspends. On resume it only rethrows a failure and finishes with
 * Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.channel.detail

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/** Coroutine body that hands the activity's view model to its observer. */
internal class DetailChannelLoadLambda(
    @JvmField val activity: DetailChannelActivity,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds 0 before the start and 1 after it; any other value on resume throws.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DetailChannelLoadLambda(this.activity, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke runs on a new instance, so label always starts at 0 and the first branch is
        // never skipped.
        return (create(p1, p2 as Continuation<*>) as DetailChannelLoadLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            this.label = 1
            if ((suspend { this.activity.observeViewModelState() }).startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
