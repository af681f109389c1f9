/*
 * Gives SaveActivity a suspend block that, while the lifecycle is at least STARTED, collects view
 * model state and routes each screen action to saveEventHandler; repeatOnLifecycle cancels both on
 * stop and restarts them on the next start.
 */
package app.channel.save

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Runs both collectors while the activity is at least STARTED
val repeatOnStartedLambda: suspend (SaveActivity) -> Unit = { activity ->
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each collector gets its own child coroutine so neither blocks the other.
        launch {
            activity.collectStateFlow(activity.viewModel)
        }
        launch {
            // collectLatest cancels a handler still running when a newer action arrives.
            activity.viewModel.screenActionFlow.collectLatest { saveEventHandler(it, activity) }
        }
    }
}
