/*
 * Ties the activity's collectors to its lifecycle by running ChildLaunchScope inside
 * repeatOnLifecycle.
 */
package app.galtefen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity

// Relaunches the collectors each time the activity's lifecycle reaches STARTED.
internal class LifecycleCollector(private val activity: GalteFenListActivity) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(ChildLaunchScope(activity)) {
                // Launching into the repeatOnLifecycle scope cancels those coroutines whenever the
                // lifecycle drops below STARTED.
                invoke(this@repeatOnLifecycle)
            }
        }
    }
}
