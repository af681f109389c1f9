/*
 * Prepares a new preview load by clearing the activity's progress fields before any loader work
 * starts, so the loader never sees the previous item's completion, offset or retry values.
 */
package app.preview2

import android.content.Context
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Resets the activity's load state, then runs SpeedupInfoLoader on the IO dispatcher.
class LoadPreviewDataJob(
    private val context: Context,
    private val activity: PreviewVideoChannelActivity,
    private val item: PreviewListItem,
) {
    suspend operator fun invoke() {
        // 记录开始时间
        activity.loadStartTime = System.currentTimeMillis()
        activity.isLoadCompleted = false
        activity.loadOffset = 0  // 重置加载位置
        activity.isRetrying = false
        // withContext suspends invoke until the block finishes, and the loader is handed the IO
        // coroutine scope as its argument.
        withContext(Dispatchers.IO) {
            SpeedupInfoLoader(context, activity, item).invoke(this)
        }
    }
}
