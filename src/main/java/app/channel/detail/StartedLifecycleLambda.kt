/*
 * Runs LaunchDetailJobsLambda while the activity is at least STARTED, cancelling it on stop and
 * restarting it on each later start.
 */
package app.channel.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity

class StartedLifecycleLambda(private val activity: JoinDetailChannelActivity) {
  suspend operator fun invoke() {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { with(LaunchDetailJobsLambda(activity)) { invoke() } }
  }
}
