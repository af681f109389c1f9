package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchDetailJobsLambda(private val activity: JoinDetailChannelActivity) {
    /**
     * Starts the page's two jobs in the receiver scope: keeping the channel listed and the upload
     * target on it, and carrying out the navigation events. Cancelling that scope cancels both.
     */
    suspend operator fun CoroutineScope.invoke() {
        launch {
            JoinDetailLoadCoroutine(activity)()
        }
        launch {
            activity.observeViewModelState()
        }
    }
}
