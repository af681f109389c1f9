/*
 * Launches event collection as a child coroutine of the receiver scope, so it stops whenever that
 * scope is cancelled.
 */
package app.browser.search

import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.SearchObserverScope(activity: BrowserSearchActivity) {
    launch {
    }
    launch {
    }
    launch {
        CollectSearchResultsCoroutine(activity)
    }
}
