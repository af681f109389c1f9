/*
 * Emits a NavigateToCloudSearchActivity event with the query given at construction, which the
 * handler turns into a cloud search launch.
 */
package app.browser.search

/**
 * 将搜索关键字发送给页面。
 */
class SearchQueryEmitter(
    private val viewModel: BrowserSearchViewModel,
    private val query: String
) {
    /**
     * 发出导航到云搜索页的副作用。
     */
    suspend fun emit() {
        viewModel.mutableEvents.emit(NavigateToCloudSearchActivity(query))
    }
}
