/*
 * Runs as a suspend block that, while the preview activity is at least STARTED, collects the view
 * model's event flow and finishes the activity on a Finish event. repeatOnLifecycle cancels this
 * collector when the activity drops below STARTED and starts it again on restart.
 */
package app.preview.ppt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.cloud.sophon.android.android.activities.preview.ppt.PreviewPPTActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class StartedLifecycleLambda(
    private val activity: PreviewPPTActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            launch {
                activity.viewModel.apply {
                    // collectLatest cancels work on an earlier event when a newer one arrives.
                    // Events other than Finish are ignored.
                    eventFlow.collectLatest { event ->
                        when (event) {
                            PreviewEvent.Finish -> activity.finish()
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
