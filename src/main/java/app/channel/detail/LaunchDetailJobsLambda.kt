package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchDetailJobsLambda(private val activity: JoinDetailChannelActivity) {
    /**
     * Starts four concurrent children in the receiver scope. Cancelling that scope cancels all of
     * them.
     */
    suspend operator fun CoroutineScope.invoke() {
        launch {
            JoinDetailLoadCoroutine(activity).invoke(this)
        }

        launch {
            JoinDetailChannelLambda(activity).invoke(this)
        }

        launch {
            activity.observeViewModelState()
        }

        launch {
            activity.collectStateFlow(activity.viewModel)
        }
    }
}
