package app.preview.audio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleLaunchLambda(private val activity: PreviewAudioActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the lifecycle is DESTROYED. The four jobs are cancelled whenever the activity
     * drops below STARTED and relaunched on every return, so polling pauses while hidden.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // While the activity is at least STARTED, run the four collectors side by side
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.collectViewModelState(activity.audioViewModel) }
            launch { activity.collectViewModelEvents(activity.audioViewModel) }
            launch { PreviewAudioActivity.collectPlaybackState(activity) }
            launch { PreviewAudioActivity.pollPlaybackPosition(activity) }
        }
    }
}
