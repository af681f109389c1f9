/*
 * Reacts to the pager settling on a page. It first pulls currentItem back to the first entry when
 * the page index is past the end of a non-empty list, then sends the page as an OnViewPageChange
 * intent and logs it.
 */
package app.preview2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.channel.preview2.DetailChannelBaseModel
import app.log.JsonLogger

// Handles a pager page change and logs it.
class LogPageChangeJob(
    private val viewModel: PreviewPlayerViewModel,
    private val pagerState: PagerState,
    private val state: State<DetailChannelBaseModel>,
) {
    suspend operator fun invoke() {
        // Example: with three items and currentPage 3 the page is out of range, so currentItem
        // becomes previewList[0]; an empty list is left as it is.
        if (pagerState.currentPage >= viewModel.detailState.value.previewList.size && viewModel.detailState.value.previewList.isNotEmpty()) {
            viewModel.detailState.value = viewModel.detailState.value.copy(
                currentItem = viewModel.detailState.value.previewList[0]
            )
        }
        viewModel.handleIntent(OnViewPageChange(pagerState.currentPage))
        JsonLogger.instance.logObjects(
            "页面变化",
            mapOf(
                "currentPage" to pagerState.currentPage,
                "previewList.size" to state.value.previewList.size,
                "currentItem" to state.value.currentItem?.fileName
            ))
    }
}
