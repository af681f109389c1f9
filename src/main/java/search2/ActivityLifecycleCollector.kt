/*
 * Ties the search activity's coroutine work to its lifecycle.
 */
package search2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.search.SearchActivity

internal class ActivityLifecycleCollector(
    private val activity: SearchActivity
) {

    suspend fun collect() {
        // A fresh launcher runs each time the activity reaches STARTED, and its jobs are cancelled
        // whenever the activity drops below STARTED.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { SearchCoroutineLauncher(this, activity).launchSearchJobs() }
    }
}
