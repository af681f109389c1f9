/*
 * Resumable frame bound to a MainServerService for a call to hasActiveTasks. Resuming stores the
 * result, marks label with its sign bit and restarts hasActiveTasks on this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import com.cloud.sophon.android.android.service.mainService.MainServerService

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StartContinuation(
    @JvmField val service: MainServerService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var items: List<*>? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // hasActiveTasks runs on the resuming thread, and its value or the suspension marker is
        // returned unchanged.
        return service::hasActiveTasks.startCoroutineUninterceptedOrReturn(this)
    }
}
