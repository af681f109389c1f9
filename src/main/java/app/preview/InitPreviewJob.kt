/*
 * Suspends on the activity's monitorPlayback call and passes the activity itself as the argument.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

class InitPreviewJob(
    private val activity: PreviewVideoActivity,
) {
    suspend operator fun invoke() {
        activity.monitorPlayback(activity)
    }
}
