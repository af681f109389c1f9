/*
 * Fetches speedup info for the item's file id on the caller's IO context, then picks a playback
 * path on Dispatchers.Main. A SUCCESS response with data goes to HLS preparation, a SUCCESS
 * response without data falls back to normal mode, and any other code retries normal mode.
 */
package app.preview

import android.content.Context
import app.download.SpeedupInfoFetcher
import app.log.logVerbose
import app.logging.logDebug
import app.logging.logTagFor
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Task that runs on `Dispatchers.IO`.
 */
suspend fun LoadSpeedupInfoTask(
    scope: CoroutineScope,
    context: Context,
    activity: PreviewVideoActivity,
    item: PreviewListItem,
) {
    val response = SpeedupInfoFetcher.fetchSpeedupInfo(item.fileId)
    // Any code other than SUCCESS skips the data check entirely.
    if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
        val info = response.data
        if (info != null) {
            scope.logTagFor()
            logVerbose("VideoSpeedupInfoManager ${info.m3u8Url}")
            // Work on the activity is moved to Dispatchers.Main.
            withContext(Dispatchers.Main) { PrepareHlsPlaybackLambda(activity, item, context, info) }
        } else {
            scope.logTagFor().logDebug(
                "M3U8 \u64ad\u653e\u5931\u8d25 (\u6570\u636e\u4e3a\u7a7a)\uff0c\u81ea\u52a8\u5207\u6362\u5230\u666e\u901a\u6a21\u5f0f"
            )
            // FallbackToNormalModeTask and NormalModeRetryTask both call activity.startPlayback
            // with identical arguments, so both paths end alike.
            withContext(Dispatchers.Main) { FallbackToNormalModeTask(activity, item) }
        }
    } else {
        withContext(Dispatchers.Main) { NormalModeRetryTask(activity, item) }
    }
}
