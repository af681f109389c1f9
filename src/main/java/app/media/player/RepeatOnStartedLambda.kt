/*
 * Runs the child coroutines each time the activity reaches STARTED; repeatOnLifecycle cancels them
 * when it drops below STARTED and suspends until the lifecycle is destroyed.
 */
package app.media.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.main.updownlist.UpDownListActivity

class RepeatOnStartedLambda(
    private val activity: UpDownListActivity
) {
    suspend fun invoke() {
        val lifecycle = activity.lifecycle

        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LaunchChildrenLambda(activity).invoke(this)
        }
    }
}
