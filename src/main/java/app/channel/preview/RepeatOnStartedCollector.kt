/*
 * Each time the activity's lifecycle reaches STARTED, sets its Compose content to the preview
 * screen bound to the activity's view model; repeatOnLifecycle suspends until the lifecycle is
 * destroyed.
 */
package app.channel.preview

import androidx.activity.compose.setContent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.core.base.CommonUtils
import com.cloud.sophon.android.android.activities.channel.detail.preview.audio.PreviewAudioChannelActivity

class RepeatOnStartedCollector(
        private val activity: PreviewAudioChannelActivity
    ) {
        suspend operator fun invoke() {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                activity.setContent { CommonUtils.PreviewAudioChannelScreen(activity.viewModel) }
            }
        }
    }
