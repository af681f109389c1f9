@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content.io

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class UriContinuation(
    val owner: FileHelper,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var helper: FileHelper? = null
    var uri: Uri? = null
    var label: Int = 0
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks a resumption, so openUriSource hands on the result instead of
        // starting over.
        this.label = this.label or Int.MIN_VALUE
        return owner.openUriSource(null, null, this)
    }
}

/** Runs openUriSource on [continuation]; a resumed frame passes no context or path and gets the source its open gave. */
private fun FileHelper.openUriSource(context: Context?, filePath: String?, continuation: Continuation<Any?>): Any? =
    if (context == null || filePath == null) (continuation as UriContinuation).result.getOrThrow()
    else (suspend { openUriSource(context, filePath) }).startCoroutineUninterceptedOrReturn(continuation)
