/*
 * Ties the preview start-up work to the activity lifecycle so that it runs only while the screen
 * is at least STARTED.
 */
package app.channel.preview2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.preview.base.PrepareFileChannelActivity

class LifecycleStartedWaiter(private val activity: PrepareFileChannelActivity) {
    suspend fun run() {
        // repeatOnLifecycle suspends until DESTROYED. It cancels the block whenever the lifecycle
        // drops below STARTED and runs it again on return, so both coroutines are relaunched each
        // time.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PreviewStartCoroutine(this, activity).run()
        }
    }
}
