/*
 * Holds the suspension state for UploadTask.startUpload. Each resume stores the incoming result,
 * sets the sign bit of label while keeping its other bits, and restarts startUpload with this
 * object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.upload2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UploadResumeContinuation(
    val uploader: UploadTask,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var savedTask: UploadTask? = null
    var result: Result<Any?>? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return uploader::startUpload.startCoroutineUninterceptedOrReturn(this)
    }
}
