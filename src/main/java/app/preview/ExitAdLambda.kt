/*
 * Preloads the video-exit interstitial through the activity's ad manager; unlike the
 * event-emitting classes here, it catches no exceptions.
 */
package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.models.enums.InterstitialPosition

class ExitAdLambda(
    private val activity: PreviewVideoActivity
) { suspend operator fun invoke() {
    activity.adManager.preload(InterstitialPosition.VIDEO_EXIT)
} }
