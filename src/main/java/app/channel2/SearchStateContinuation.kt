package app.channel2

import app.request.RequestScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SearchStateContinuation(
    private val owner: ChannelRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var source: RequestScope? = null
    @JvmField var resultValue: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(resultValue: Any): Any? {
        this.resultValue = resultValue
        // The sign bit marks a resume, so getSearchHistory continues from label instead of
        // starting a fresh frame.
        label = label or Int.MIN_VALUE
        return owner.getSearchHistory(null, (this as Continuation<Any>))
    }
}
