/*
 * Reloads the recommend screen's data each time its activity reaches STARTED.
 */
package app.channel.events

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.recommend.RecommendActivity
import kotlinx.coroutines.launch

class RecommendLifecycleCollector(private val activity: RecommendActivity) {
    suspend fun collect() {
        // Suspends the caller until the activity is destroyed, and the block runs again on every
        // return to STARTED.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                activity.viewModel.loadData()
            }
        }
    }
}
