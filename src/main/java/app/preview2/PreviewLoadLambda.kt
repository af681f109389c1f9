/*
 * Calls the activity's loadPreview from within a suspending function.
 */
package app.preview2

import com.cloud.sophon.android.android.activities.channel.detail.preview.picandvideo.PreviewVideoChannelActivity

suspend fun previewLoadLambda(activity: PreviewVideoChannelActivity) {
    activity.loadPreview()
}
