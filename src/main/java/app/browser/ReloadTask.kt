package app.browser

class ReloadTask(private val viewModel: BrowserViewModel) {
    suspend fun run() {
        // Only asks the view model to send the current tab info again.
        viewModel.sendCurrentTabInfo()
    }
}
