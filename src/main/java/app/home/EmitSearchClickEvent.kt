/*
 * Logs a search-bar click analytics event, then emits the given navigation action to the view
 * model.
 */
package app.home

import analytics.AnalyticsTracker
import util.setMapEntry

class EmitSearchClickEvent(
    private val viewModel: HomeViewModel,
    private val event: NavigationAction,
) {
    suspend fun invoke() {
        AnalyticsTracker.logEvent("click_search_bar", mapOf("content" to ""))
        viewModel.mutableEvents.emit(event)
    }
}
