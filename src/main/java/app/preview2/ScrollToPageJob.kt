/*
 * Brings the pager into line with the view model after the preview list changes. Normally it
 * compares the file id on the current page with currentItem's and scrolls to the page holding that
 * id, or clamps to the last page if the id is gone. Right after a deletion it jumps to initIndex
 * and clears justDeleted. Every pass logs its inputs first.
 */
package app.preview2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.channel.preview2.DetailChannelBaseModel
import app.log.JsonLogger
import kotlin.math.min

// Keeps the pager on the current item when the preview list changes.
class ScrollToPageJob(
    private val pagerState: PagerState,
    private val viewModel: PreviewPlayerViewModel,
    private val state: State<DetailChannelBaseModel>,
) {
    suspend operator fun invoke() {
        JsonLogger.instance.logObjects("列表变化",
            mapOf(
                "previewList.size" to state.value.previewList.size,
                "currentPage" to pagerState.currentPage,
                "initIndex" to state.value.initIndex,
                "currentItem" to state.value.currentItem?.fileName,
                "justDeleted" to state.value.justDeleted
            ))
        // An empty list has no valid page to scroll to, so nothing else runs.
        if (state.value.previewList.isEmpty()) return

        if (!state.value.justDeleted) {
            // 比较 fileId
            val currentFileId = if (pagerState.currentPage < state.value.previewList.size) {
                state.value.previewList[pagerState.currentPage].fileId
            } else {
                null
            }
            val targetFileId = state.value.currentItem?.fileId
            JsonLogger.instance.logObjects("文件ID比较",
                mapOf(
                    "currentFileId" to currentFileId,
                    "targetFileId" to targetFileId,
                    "shouldScroll" to (currentFileId != targetFileId)
                ))
            if (currentFileId != targetFileId) {
                val targetIndex = state.value.previewList.indexOfFirst { it.fileId == targetFileId }
                if (targetIndex != -1) {
                    JsonLogger.instance.logObjects("执行页面切换",
                        mapOf(
                            "从" to pagerState.currentPage,
                            "切换到" to targetIndex
                        ))
                    pagerState.scrollToPage(targetIndex)
                } else {
                    // Example: currentPage 5 with a three-item list clamps to page 2; the list is
                    // non-empty here, so size - 1 is at least 0.
                    val safeIndex = min(pagerState.currentPage, state.value.previewList.size - 1)
                    pagerState.scrollToPage(safeIndex)
                }
            }
        } else {
            // 删除后强制切换到 initIndex
            JsonLogger.instance.logObjects("检测到删除操作，强制切换页面",
                mapOf(
                    "从" to pagerState.currentPage,
                    "切换到" to state.value.initIndex
                ))
            pagerState.scrollToPage(state.value.initIndex)
            // Clearing justDeleted means the next list change takes the fileId path instead of
            // jumping to initIndex again.
            viewModel.detailState.value = viewModel.detailState.value.copy(justDeleted = false)
        }
    }
}
