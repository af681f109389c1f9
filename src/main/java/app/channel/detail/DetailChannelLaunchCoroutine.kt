package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DetailChannelLaunchCoroutine(
    private val activity: DetailChannelActivity
) {
    /**
     * Starts the page's two jobs without waiting: keeping the channel listed and the upload target
     * on it, and carrying out the navigation events.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            RefreshChannelCoroutine(activity).invoke()
        }
        scope.launch {
            LoadChannelCoroutine(activity).invoke()
        }
    }
}
