/*
 * A continuation for reading search history: on resume it stores the result, flags the label and
 * calls getSearchHistory again with source as the request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel2

import com.cloud.sophon.android.models.requests.dto.SearchHistoryRequestDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SearchStateContinuation(
    private val owner: ChannelRepository,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var source: Any? = null
    @JvmField var resultValue: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(resultValue: Result<Any?>): Any? {
        this.resultValue = resultValue
        label = label or Int.MIN_VALUE
        // Source must be null or a SearchHistoryRequestDto; any other value makes the cast throw
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val resume = owner::getSearchHistory as (SearchHistoryRequestDto?, Continuation<Any?>) -> Any?
        return resume(source as SearchHistoryRequestDto?, this)
    }
}
