/*
 * Waits briefly and then animates a LazyList to its last item.
 */
package app.bot

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * 滚动到最新项的类。
 *
 * 平滑滚动到列表的最后一项。
 *
 * @param listState LazyList的状态对象
 */
class ScrollToLatestItem(
    private val listState: LazyListState,
) {

    /**
     * 执行滚动到最新项的操作。
     *
     * 延迟100毫秒后，滚动到列表的最后一个项目。
     */
    suspend fun scroll() {
        delay(100)
        val lastIndex = listState.layoutInfo.totalItemsCount - 1
        // When the list is empty, totalItemsCount is 0 and lastIndex is -1, so no scroll is
        // attempted.
        if (lastIndex >= 0) {
            listState.animateScrollToItem(lastIndex)
        }
    }
}
