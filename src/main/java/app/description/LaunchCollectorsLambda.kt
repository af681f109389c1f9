/*
 * Starts state collection and event collection as two sibling coroutines in the given scope, so
 * they run concurrently.
 */
package app.description

import com.cloud.sophon.android.android.activities.channel.detail.setting.description.DescriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCollectorsLambda(
    private val activity: DescriptionActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchTriggers: CoroutineScope) {
        val scope = launchTriggers
        // launch returns at once, so invoke finishes while both collectors keep running until the
        // scope is cancelled.
        scope.launch { InitialStateLambda(activity).invoke() }
        scope.launch { CollectStateLambda(activity).invoke() }
    }
}
