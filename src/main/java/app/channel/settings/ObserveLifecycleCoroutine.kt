/*
 * Runs channelSettingLaunchCoroutine in the activity's lifecycle. Each time the lifecycle reaches
 * STARTED it starts the call with a fresh scope, cancels it when the lifecycle drops below
 * STARTED, and suspends until the lifecycle is destroyed.
 */
package app.channel.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.setting.ChannelSettingActivity

class ObserveLifecycleCoroutine(
    private val activity: ChannelSettingActivity
) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            channelSettingLaunchCoroutine(this, activity)
        }
    }
}
