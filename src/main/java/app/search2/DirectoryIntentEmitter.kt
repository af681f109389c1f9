/*
 * Suspends until the view model's _events accepts a navigation event carrying the given directory
 * item.
 */
package app.search2

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

class DirectoryIntentEmitter(
    private val viewModel: SearchViewModel,
    private val item: DirectoryIntentItem
) {
    suspend fun emit() {
        viewModel._events.emit(NavigateToBrineVanListActivity(item))
    }
}
