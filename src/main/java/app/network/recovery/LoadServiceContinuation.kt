/*
 * Resumable frame bound to a MainServerService for a call to its checkDowngrade. Resuming stores
 * the result, sets the top bit of label and starts checkDowngrade with this frame as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import com.cloud.sophon.android.android.service.mainService.MainServerService

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadServiceContinuation(
    @JvmField val service: MainServerService,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var savedService: MainServerService? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // The value returned is checkDowngrade's result, or the suspension marker if it parked,
        // and goes straight back to the resumer.
        return service::checkDowngrade.startCoroutineUninterceptedOrReturn(this)
    }
}
