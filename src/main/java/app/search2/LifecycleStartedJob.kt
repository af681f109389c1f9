/*
 * Collects the activity's UI state, its view model and the view model's event stream in three
 * sibling coroutines. repeatOnLifecycle cancels them when the lifecycle drops below STARTED and
 * relaunches them when it returns, so run suspends until the lifecycle is destroyed.
 */
package app.search2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.search.SearchChannelActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LifecycleStartedJob(private val activity: SearchChannelActivity) {
    // Runs the activity's collectors while it is at least started.
    suspend fun run() {
        val lifecycle: Lifecycle = activity.lifecycle
        val minState: Lifecycle.State = Lifecycle.State.STARTED
        lifecycle.repeatOnLifecycle(minState) {
            launch { activity.observeUiState() }
            launch { activity.observeViewModel(activity.viewModel) }
            launch {
                // collectLatest cancels an unfinished handleEvent call when a newer event arrives,
                // so only the latest event's handling is sure to finish.
                activity.viewModel.events.collectLatest { event -> activity.handleEvent(event) }
            }
        }
    }
}
