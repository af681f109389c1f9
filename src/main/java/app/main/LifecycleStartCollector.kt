/*
 * Runs the activity's startup work each time the lifecycle reaches STARTED. repeatOnLifecycle
 * cancels the block on STOPPED and relaunches it on the next start, and it returns only once the
 * lifecycle is destroyed.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.main.MainActivity

class LifecycleStartCollector(
    private val activity: MainActivity,
) {

    suspend operator fun invoke() {
        // 仅当生命周期STARTED时才向下执行
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A new MainActivityStartup is built on every restart and launches its jobs in this
            // block's scope.
            MainActivityStartup(activity).invoke(this)
        }
    }
}
