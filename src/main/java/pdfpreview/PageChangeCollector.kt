/*
 * Logs the pager's current page and forwards it to the view model as a PageChangeAction.
 */
package pdfpreview

import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState

/**
 * 页面变更事件收集器
 */
internal class PageChangeCollector(
    private val scope: CoroutineScope,
    private val pageChangeEvent: PagerState,
    private val viewModel: PdfPreviewViewModel
) {
    fun collect() {
        ServiceUtils.tagOf(scope)
        JsonLogger.logVerbose("ImagePreviewer pageChange:${pageChangeEvent.currentPage}")
        // currentPage is read again here rather than reused from the log line, so the action
        // carries the page at call time.
        viewModel.handleIntent(PageChangeAction(pageChangeEvent.currentPage))
    }
}
