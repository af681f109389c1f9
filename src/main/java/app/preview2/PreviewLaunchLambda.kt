/*
 * Launches four child coroutines and returns at once without waiting for them.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the four collectors in parallel on the given scope
suspend fun previewLaunchLambda(
    lifecycleScope: CoroutineScope,
    activity: PreviewVideoChannelActivity,
) {
    // Launch order does not sequence them, and none waits for another, so each stops only when the
    // scope is cancelled.
    lifecycleScope.launch { playerStateSyncLambda(activity) }

    lifecycleScope.launch { playerFlowCollectLambda(activity) }

    lifecycleScope.launch { previewResumeLambda(activity) }

    lifecycleScope.launch { playbackInitLambda(activity) }
}
