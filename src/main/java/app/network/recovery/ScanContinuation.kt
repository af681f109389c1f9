@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ScanContinuation(
    @JvmField val owner: TransferViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this frame as resumed, so pauseUpload continues with it
        // rather than starting over.
        label = label or Int.MIN_VALUE
        return owner.pauseUpload(null, this)
    }
}
