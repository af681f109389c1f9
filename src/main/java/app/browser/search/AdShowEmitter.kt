/*
 * Emits a finish-page event to the view model's events, carrying isAdShow as read from the current
 * state when emit runs.
 */
package app.browser.search

/**
 * 发出结束页面的副作用，并附带当前广告展示状态。
 */
class AdShowEmitter(
    private val viewModel: BrowserSearchViewModel
) {
    /**
     * 发出结束页面的副作用。
     */
    suspend fun emit() {
        viewModel.mutableEvents.emit(
            OnFinishSelfActivity(
                viewModel.mutableState.value.isAdShow
            )
        )
    }
}
