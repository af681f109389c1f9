/*
 * Starts four coroutines in the given scope: one restores state, one collects events, one monitors
 * playback and one prepares the preview.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPreviewJobs(
    private val scope: CoroutineScope,
    private val activity: PreviewVideoActivity,
) {
    /**
     * launch returns at once, so invoke does not wait for any of the jobs, and no job waits for
     * another.
     */
    operator fun invoke() {
        scope.launch { RestorePreviewState(activity).invoke() }
        scope.launch { CollectLatestState(activity).invoke() }
        scope.launch { InitPreviewJob(activity).invoke() }
        scope.launch { PreparePreview(activity).invoke() }
    }
}
