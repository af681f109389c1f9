package app.preview.audio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.preview.audio.PreviewAudioActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleLaunchLambda(private val activity: PreviewAudioActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the lifecycle is DESTROYED. The three jobs are cancelled whenever the activity
     * drops below STARTED and relaunched on every return, so polling pauses while hidden.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // While the activity is at least STARTED, run the three collectors side by side
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { activity.collectViewModelState(activity.audioViewModel) }
            launch { activity.collectPlaybackState() }
            launch { activity.pollPlaybackPosition() }
        }
    }
}
