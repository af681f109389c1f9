/*
 * Emits a NavigateToBrowserActivity event carrying the web item given at construction. The event
 * handler then caches that item and opens the web page.
 */
package app.browser.search

import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

/**
 * 将网页意图数据项发送给页面。
 */
class OpenWebIntentEmitter(
    private val viewModel: BrowserSearchViewModel,
    private val webItem: BrowserWebIntentItem
) {
    /**
     * 发出导航到网页容器页的副作用。
     */
    suspend fun emit() {
        viewModel.mutableEvents.emit(NavigateToBrowserActivity(webItem))
    }
}
