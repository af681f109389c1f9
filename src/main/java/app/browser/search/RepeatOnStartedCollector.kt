/*
 * Starts the search observers each time the activity reaches STARTED and cancels them below it,
 * suspending until the lifecycle is destroyed.
 */
package app.browser.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity

suspend fun RepeatOnStartedCollector(activity: BrowserSearchActivity) =
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { SearchObserverScope(activity) }
