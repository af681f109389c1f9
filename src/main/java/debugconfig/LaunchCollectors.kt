/*
 * Starts state loading and event collection as two sibling coroutines in the given scope. They run
 * at the same time and are cancelled with that scope.
 */
package debugconfig

import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchCollectors(val scope: CoroutineScope, val activity: DebugConfigActivity) {
    fun run() {
        scope.launch { LoadDebugConfig(activity).run() }
        scope.launch { CollectDebugState(activity).run() }
    }
}
