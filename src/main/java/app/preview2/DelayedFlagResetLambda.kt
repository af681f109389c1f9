/*
 * Coroutine body that waits 300 ms and then switches the activity from initializing to ready.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun PreviewVideoChannelActivity.delayedFlagResetLambda(): suspend CoroutineScope.() -> Unit = {
    delay(300)
    isInitializing = false
    isReady = true
}
