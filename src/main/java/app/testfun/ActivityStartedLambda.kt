package app.testfun

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.cloud.sophon.android.android.activities.testfun.DisposableScreenActivity

/**
 * Being suspend, it can only be called from a coroutine or another suspend function.
 */
suspend fun awaitActivityStarted(activity: DisposableScreenActivity) {
    // Runs an empty block once the lifecycle has reached STARTED
    activity.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
    }
}
