/*
 * Binds the feedback activity to its view model while the activity is at least STARTED: one child
 * coroutine renders state and another reacts to one-off events. Because start suspends, it must be
 * called from a coroutine.
 */
package feedback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.main.me.feedback.FeedBackActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import util.AppContextHolder

class LifecycleStarter(private val activity: FeedBackActivity) {
    suspend fun start() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.collectStateFlow(activity.viewModel) }
            launch {
                // collectLatest cancels an unfinished handler when a newer event arrives.
                activity.viewModel.uiEvents.collectLatest { event ->
                    when (event) {
                        is PickImageIntent -> {
                            // Opens the picker filtered to image MIME types, then sends the no-op
                            // intent.
                            activity.filePicker.launch("image/*")
                            activity.viewModel.handleIntent(NoneEvent)
                        }
                        SubmitSuccessEvent -> {
                            AppContextHolder.showToast(activity.getString(R.string.feedback_success))
                            activity.finish()
                        }

                        NoOpEvent -> {}
                    }
                }
            }
        }
    }
}
