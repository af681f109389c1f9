package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DetailChannelLaunchCoroutine(
    private val activity: DetailChannelActivity
) {
    /**
     * Starts four sibling jobs and returns without waiting; they run concurrently, so none may
     * depend on another finishing first.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            RefreshChannelCoroutine(activity).invoke()
        }
        scope.launch {
            LoadChannelCoroutine(activity).invoke()
        }
        scope.launch {
            LoadDetailCoroutine(activity).invoke()
        }
        scope.launch {
            DetailChannelLoadLambda(activity).invoke()
        }
    }
}
