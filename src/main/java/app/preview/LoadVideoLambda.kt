/*
 * Calls awaitPlayerReady on the activity, passing that same activity, and returns once that call
 * does.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity

class LoadVideoLambda(
    private val activity: PreviewVideoActivity
){ suspend operator fun invoke() {
        activity.awaitPlayerReady(activity)
}
}
