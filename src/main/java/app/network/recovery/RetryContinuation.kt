@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.recovery

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RetryContinuation(
    @JvmField val owner: TransferViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flagging the label as resumed lets resumeUpload pick up this frame instead of allocating
        // another.
        label = label or Int.MIN_VALUE
        return owner.resumeUpload(null, this)
    }
}
