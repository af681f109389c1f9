/*
 * Sends OnFinishSelfActivity through the view model's events, copying isAdShow from the current
 * state value at the moment emit is called.
 */
package app.browser.search

/**
 * 发出结束页面的副作用，并附带当前广告展示状态。
 */
class AdShowRefreshEmitter(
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
