@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.upload2

import app.entity.UploadRecordEntityItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for UploadTask.markCompleted; the first resume starts markCompleted with this
 * object as its completion, and the next one passes markCompleted's result on.
 */
internal class UploadStepContinuation(
    val uploader: UploadTask,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion as Continuation<Any?>?) {
    var savedTask: UploadTask? = null
    var uploaderPreviousSession: UploadRecordEntityItem? = null
    var result: Result<Any?>? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Resumed by the finished markCompleted: its result is this continuation's result.
        if (label != 0) return result.getOrThrow()
        // Sets the top bit and keeps the low bits, so label 1 becomes Int.MIN_VALUE + 1.
        this.label = label or Int.MIN_VALUE
        return suspend { uploader.markCompleted(uploaderPreviousSession ?: uploader.uploadItem) }.startCoroutineUninterceptedOrReturn(this)
    }
}
