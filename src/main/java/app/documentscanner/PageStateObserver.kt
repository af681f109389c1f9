/*
 * Watches the pager through snapshotFlow and hands each emitted value to a handler given the view
 * model and collecting scope.
 */
package app.documentscanner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.scanner.PagerCurrentPageFunction
import app.scanner.PageEmitHandler
import kotlinx.coroutines.CoroutineScope

class PageStateObserver(
    private val pagerState: PagerState,
    private val viewModel: DocumentScannerViewModel
)  {

    /**
     * snapshotFlow never completes, so this call suspends until the calling coroutine is
     * cancelled.
     */
    suspend fun CoroutineScope.collectPages() {

        snapshotFlow(PagerCurrentPageFunction(pagerState, 1))
            .collect(PageEmitHandler(1, this@collectPages, viewModel))
    }
}
