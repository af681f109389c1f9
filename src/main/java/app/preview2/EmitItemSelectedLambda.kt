/*
 * Coroutine body that emits OnRetryPlay for the given item into the view model's events.
 */
package app.preview2

import com.cloud.sophon.android.android.models.intent.PreviewListItem
import kotlinx.coroutines.CoroutineScope

fun emitItemSelectedLambda(
    viewModel: PreviewVideoChannelViewModel,
    item: PreviewListItem,
): suspend CoroutineScope.() -> Unit = {
    viewModel._event.emit(
        OnRetryPlay(item),
    )
}
