/*
 * Runs the page's jobs only while the activity is at least STARTED. They are cancelled on stop and
 * launched again on each start, and invoke suspends until the lifecycle is destroyed.
 */
package app.channel.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.DetailChannelActivity

internal class DetailChannelLifecycleCoroutine(
    private val activity: DetailChannelActivity
) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DetailChannelLaunchCoroutine(activity).invoke(this)
        }
    }
}
