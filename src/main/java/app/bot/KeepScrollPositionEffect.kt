/*
 * Chooses a scroll action from the chat state: nothing for an empty list, scrollToTop after 300 ms
 * on the first load or 100 ms on other updates, and an index shift while older messages load with
 * an earlier count above zero.
 */
package app.bot

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// After loading older messages, shifts the list by the number of new items so the visible item stays in place.
internal suspend fun KeepScrollPositionEffect(
    listState: LazyListState,
    chatState: State<BotUiState>,
    scope: CoroutineScope
) {
    if (chatState.value.messages.isEmpty()) {
        return
    }
    if (chatState.value.isInitialLoad) {
        delay(300)
        scrollToTop(scope, listState)
    } else {
        if (chatState.value.isLoadingMore && chatState.value.messagesCountBeforeLoadMore > 0) {
            // Captured before the delay, so they describe the list position as it was shown before
            // the added items settled.
            val currentFirst = listState.firstVisibleItemIndex
            val currentOffset = listState.firstVisibleItemScrollOffset
            println("保持滚动位置: 当前可见项索引=$currentFirst, 偏移=$currentOffset")
            println("保持滚动位置: 加载前消息数量=${chatState.value.messagesCountBeforeLoadMore}, 当前消息数量=${chatState.value.messages.size}")
            delay(200)
            if (currentFirst >= 0) {
                val newMessagesCount = chatState.value.messages.size - chatState.value.messagesCountBeforeLoadMore
                // Example: 20 messages before, 35 now and first visible item 2 give index 17,
                // scrolled to with the same pixel offset.
                val newIndex = currentFirst + newMessagesCount
                println("保持滚动位置: 新增消息数量=$newMessagesCount, 新索引=$newIndex")
                if (newIndex >= 0) {
                    listState.scrollToItem(
                        newIndex,
                        currentOffset
                    )
                    println("保持滚动位置: 已滚动到新位置")
                }
            }
        } else {
            delay(100)
            scrollToTop(scope, listState)
        }
    }
}
