/*
 * Runs LaunchCollectors each time the activity reaches STARTED. repeatOnLifecycle cancels those
 * coroutines on stop and starts them again on the next start, and run stays suspended until the
 * lifecycle is destroyed.
 */
package debugconfig

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.debugconfig.DebugConfigActivity

class RepeatOnStarted(val activity: DebugConfigActivity) {
    suspend fun run() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LaunchCollectors(this, activity).run()
        }
    }
}
