/*
 * Runs the launch coroutines each time the activity reaches STARTED; repeatOnLifecycle cancels
 * them on stop and restarts them on the next start.
 */
package actions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.preview.file.PreviewFileChannelActivity

suspend fun LifecycleStartedCoroutine(activity: PreviewFileChannelActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        ActivityLaunchCoroutine(activity)
    }
}
