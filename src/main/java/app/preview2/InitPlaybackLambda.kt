/*
 * Coroutine body that passes the activity and an already resolved item to
 * PreviewVideoChannelActivity.initPlayback.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import kotlinx.coroutines.CoroutineScope

/**
 * The same activity instance is passed as both the first and the second argument.
 */
fun PreviewVideoChannelActivity.initPlaybackLambda(resolvedItem: PreviewListItem): suspend CoroutineScope.() -> Unit = {
    PreviewVideoChannelActivity.initPlayback(this@initPlaybackLambda, this@initPlaybackLambda, resolvedItem)
}
