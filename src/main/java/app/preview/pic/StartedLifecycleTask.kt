package app.preview.pic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.preview.pic.PreviewPicActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Represents the lifecycle task for the started state of a [PreviewPicActivity].
 *
 * This class is responsible for setting up and managing coroutines
 * tied to the activity's lifecycle when it is in the [Lifecycle.State.STARTED] state.
 *
 * @param activity The [PreviewPicActivity] instance this task is associated with.
 */
class StartedLifecycleTask(private val activity: PreviewPicActivity) {
    /**
     * Executes the lifecycle task.
     *
     * This method sets up coroutines that will be active when the [PreviewPicActivity]'s
     * lifecycle is in the [Lifecycle.State.STARTED] state. The coroutines will automatically
     * be cancelled when the activity transitions out of the [Lifecycle.State.STARTED] state.
     */
    suspend fun run() {
        // repeatOnLifecycle suspends until the activity is destroyed, re-running this block each
        // time it reaches STARTED and cancelling the three child coroutines whenever it drops
        // below STARTED, so all collectors restart on every return to the foreground.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // Close the screen when the view model asks for it
                activity.viewModel.sharedEvents.collectLatest {
                    when (it) {
                        // Every AnalyticsBackend event, whatever its source, finishes the
                        // activity.
                        AnalyticsBackend -> {
                            activity.finish()
                        }
                    }
                }
            }
        }
    }
}
