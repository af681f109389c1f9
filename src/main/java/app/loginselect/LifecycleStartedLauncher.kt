/*
 * Starts the login setup each time the activity reaches STARTED.
 */
package app.loginselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity

class LifecycleStartedLauncher(private val activity: LoginSelectActivity) {
    suspend fun launch() {
        // The block is cancelled on stop and rerun on each restart, and this call suspends until
        // the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LoginSetupScope(this, activity).start()
        }
    }
}
