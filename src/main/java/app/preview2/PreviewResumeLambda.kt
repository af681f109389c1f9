/*
 * Calls the activity's resumePreview and is one of the four launched tasks.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity

suspend fun previewResumeLambda(activity: PreviewVideoChannelActivity) {
    activity.resumePreview()
}
