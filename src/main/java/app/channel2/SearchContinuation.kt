/*
 * Holds a directory search on the repository as a hand-written continuation. On resume it stores
 * the result, flags the label and calls searchDirectories again with the saved request, passing
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel2

import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import com.cloud.sophon.android.models.results.DirectorySearchResult
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SearchContinuation(
    private val repository: ChannelRepository,
    completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var source: Any? = null
    @JvmField var searchRequest: SearchListRequestDto? = null
    @JvmField var result: DirectorySearchResult? = null
    @JvmField var items: List<DirectoryItemDto>? = null
    @JvmField var iterator: Iterator<DirectoryItemDto>? = null
    @JvmField var currentItem: DirectoryItemDto? = null
    @JvmField var resultValue: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultValue = result
        // Sets the sign bit of label, the flag Kotlin state machines read to tell a resume from a
        // first call.
        label = label or Int.MIN_VALUE
        // Throws NullPointerException if searchRequest was never set. Otherwise it returns the
        // search result or the suspension marker.
        return (repository::searchDirectories).startCoroutineUninterceptedOrReturn(searchRequest!!, this as Continuation<Any>)
    }
}
