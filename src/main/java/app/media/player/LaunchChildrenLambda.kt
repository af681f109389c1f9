/*
 * Launches the initial load and the event collection as sibling coroutines in the given scope, so
 * collection does not wait for the load.
 */
package app.media.player

import com.cloud.sophon.android.android.activities.main.updownlist.UpDownListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchChildrenLambda(
    private val activity: UpDownListActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        scope.launch { InitialLoadLambda(activity).invoke() }

        scope.launch { CollectLatestLambda(activity).invoke() }
    }
}
