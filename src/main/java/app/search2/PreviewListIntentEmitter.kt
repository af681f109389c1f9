/*
 * Suspends until the view model's _events accepts a preview navigation event carrying the given
 * list item.
 */
package app.search2

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

class PreviewListIntentEmitter(
    private val viewModel: SearchViewModel,
    private val item: PreviewListIntentItem
) {
    suspend fun emit() {
        viewModel._events.emit(NavigateToPreviewActivity(item))
    }
}
