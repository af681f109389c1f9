/*
 * Starts four coroutines in the given scope, one each for flow observation, reload handling, list
 * loading and count loading, all bound to one activity. invoke returns as soon as they are
 * launched, they run independently, and cancelling the scope cancels all four.
 */
package brinevan

import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchChannelLoadersLambda(
    private val activity: BrineVanListChannelActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            ChannelFlowObserver(activity)()
        }
        scope.launch {
            ChannelReloadCoroutine(activity)()
        }
        scope.launch {
            LoadChannelListLambda(activity)()
        }
        scope.launch {
            LoadChannelCountLambda(activity)()
        }
    }
}
