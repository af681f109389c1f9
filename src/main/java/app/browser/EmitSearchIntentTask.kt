package app.browser

import com.cloud.sophon.android.android.models.intent.BrowserSearchIntentItem

class EmitSearchIntentTask(
    private val viewModel: BrowserViewModel,
    private val item: BrowserSearchIntentItem,
) {
    suspend fun run() {
        // Wraps the intent item as a SearchResultEvent; emit may suspend the caller.
        viewModel.browserEvents.emit(SearchResultEvent(item))
    }
}
