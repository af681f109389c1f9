/*
 * Resets the activity's load-tracking fields on the calling thread, then runs LoadSpeedupInfoTask
 * on Dispatchers.IO.
 */
package app.preview

import android.content.Context
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StartSpeedupPlaybackTask(
    context: Context,
    activity: PreviewVideoActivity,
    item: PreviewListItem,
) {
    // Reset load-start state
    activity.loadStartTime = System.currentTimeMillis()
    activity.isFirstFrameRendered = false
    activity.lastPosition = 0L
    activity.isPlaybackEnded = false
    // The IO block's own scope is passed as the scope LoadSpeedupInfoTask logs with.
    withContext(Dispatchers.IO) { LoadSpeedupInfoTask(this, context, activity, item) }
}
