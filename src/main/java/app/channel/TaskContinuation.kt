/*
 * Continuation object that re-enters ActionCollector.handleChannelAction with a null first
 * argument and itself, so the suspended handler can resume from its stored label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel

import app.bot.binding.ActionCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class TaskContinuation(
    private val target: ActionCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Unlike the other continuations here, a failed result is stored as null rather than
        // rethrown.
        this.result = result.getOrNull()
        this.label = this.label or Int.MIN_VALUE
        return target.handleChannelAction(null, this)
    }
}
