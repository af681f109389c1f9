/*
 * Runs previewLaunchLambda while the activity is at least STARTED.
 */
package app.preview2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity

suspend fun lifecycleStartLambda(activity: PreviewVideoChannelActivity,) {
    // Suspends until the lifecycle is destroyed, cancelling the block below STARTED and
    // relaunching it on each return.
    activity.lifecycle.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) { previewLaunchLambda(this, activity, ) }
}
