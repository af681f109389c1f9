/*
 * Collects the view model's events for the activity; collectLatest cancels an unfinished handler
 * whenever a newer event arrives.
 */
package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectSearchResultsCoroutine(activity: BrowserSearchActivity) {
    activity.viewModel.events.collectLatest { event ->
        SearchEventHandler(activity).handle(event)
    }
}
