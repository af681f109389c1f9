/*
 * Launches five concurrent child coroutines in the caller's scope, one each for effect collection,
 * three activity collectors and state restore, with no order guaranteed among them.
 */
package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainActivityStartup(
    private val activity: MainActivity,
) {

    /**
     * Returns as soon as the jobs are launched; they end when the given scope is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch {
            CollectEffectsLambda(activity).run()
        }
        scope.launch {
            activity.collectMainViewModel()
        }
        scope.launch {
            activity.collectPdfMenuState()
        }
        scope.launch {
            activity.collectMainScreenState()
        }
        scope.launch {
            RestoreStateLambda(activity).restore()
        }
    }
}
