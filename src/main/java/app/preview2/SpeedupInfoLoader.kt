/*
 * Fetches speed-up information for a preview item's file and picks one of three playback paths
 * from the result. A successful response with data starts speed-up playback. Success with null
 * data falls back to normal playback. Any other response code plays the original video. Each path
 * switches to the main dispatcher before calling the activity.
 */
package app.preview2

import android.content.Context
import app.download.SpeedupInfoFetcher
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.VideoSpeedupInfoResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpeedupInfoLoader(
    private val context: Context,
    private val activity: PreviewVideoChannelActivity,
    private val item: PreviewListItem
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The fetch runs in the caller's coroutine context, because no dispatcher switch wraps it.
        val baseResult = SpeedupInfoFetcher.fetchSpeedupInfo(item.fileId)
        if (ResponseCode.fromCode(baseResult.code) == ResponseCode.SUCCESS) {
            // The nullable cast gives null only for null data, and a non-null value of another
            // type throws ClassCastException.
            val speedupData = baseResult.data as VideoSpeedupInfoResult?
            if (speedupData != null) {
                withContext(Dispatchers.Main) {
                    PreviewVideoChannelActivity.startSpeedupPlayback(
                        activity,
                        item,
                        context,
                        speedupData
                    )
                }
            } else {
                // Only this branch calls logTagFor with the scope before it falls back.
                ServiceUtils.logTagFor(coroutineScope)
                withContext(Dispatchers.Main) {
                    PreviewVideoChannelActivity.fallbackToNormalPlayback(activity, item)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                // The activity is passed twice here, once for each of the first two parameters.
                PreviewVideoChannelActivity.playOriginalVideo(activity, activity, item)
            }
        }
    }
}
