/*
 * Runs the startup coroutines each time the activity reaches STARTED. repeatOnLifecycle cancels
 * them when it stops and suspends until the activity is destroyed.
 */
package app.directory2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.passwordshare.PasswordShareActivity

class CollectOnStartedLifecycle(
    private val activity: PasswordShareActivity
) {
    suspend fun execute() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LaunchStartupCoroutines(activity).execute(this)
        }
    }
}
