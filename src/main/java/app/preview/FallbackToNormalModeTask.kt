package app.preview

import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem

/**
 * Task that runs on `Dispatchers.Main`.
 */
suspend fun FallbackToNormalModeTask(
    activity: PreviewVideoActivity,
    item: PreviewListItem,
) = activity.startPlayback(activity, activity, item)
